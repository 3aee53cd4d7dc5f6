/*
 * Groups a country name, image, active flag and the list of its ServerDto entries.
 */
package app.model;

import java.util.List;

import lombok.Data;

@Data
public class CountryDto {
    private int id;
    private String country, image;
    private List<ServerDto> servers;
    private Boolean active;
}
