/*
 * Lombok bean of five string fields, from ip through to isp.
 */
package app.model;

import lombok.Data;

@Data
public class LocalServer {
    private String ip, country, city, countryCode, isp;
}
