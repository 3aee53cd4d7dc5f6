/*
 * Generic holder whose only field is a list of T named data.
 */
package app.model;

import java.util.List;

import lombok.Data;

@Data
public class DataDto<T> {
    private List<T> data;
}
