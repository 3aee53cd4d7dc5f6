/*
 * Holds version and description strings and is nested in ConfigDto's update field.
 */
package app.model;

import lombok.Data;

@Data
public class UpdateDto {
    private String version, description;
}
