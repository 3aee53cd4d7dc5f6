/*
 * Lombok-generated accessors hold an id and an app string for one entry.
 */
package app.model;

import lombok.Data;

@Data
public class BlockedDto {
    private Integer id;
    private String app;
}
