/*
 * Wraps a list of BlockedDto entries under a single data field.
 */
package app.model;

import java.util.List;

import lombok.Data;

@Data
public class BlockedListDto {
    private List<BlockedDto> data;
}
