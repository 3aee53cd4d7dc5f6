/*
 * Carries an ads flag, a nested UpdateDto and four integer counters via Lombok.
 */
package app.model;

import lombok.Data;

@Data
public class ConfigDto {
    private boolean ads;
    private UpdateDto update;
    private int blocked, servers, files, menus;
}
