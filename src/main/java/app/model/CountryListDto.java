/*
 * Wraps CountryDto entries in a data list, the same shape as DataDto.
 */
package app.model;

import java.util.List;

import lombok.Data;

@Data
public class CountryListDto {
    private List<CountryDto> data;
}
