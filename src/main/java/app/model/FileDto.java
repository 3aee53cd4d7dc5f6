/*
 * Lombok bean holding two int fields, id and v, plus a file string.
 */
package app.model;

import lombok.Data;

@Data
public class FileDto {
    private int id, v;
    private String file;
}
