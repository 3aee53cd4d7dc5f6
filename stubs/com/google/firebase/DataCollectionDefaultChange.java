// Stand-in for Firebase's DataCollectionDefaultChange event type.
package com.google.firebase;

public final class DataCollectionDefaultChange {
}
