package app.dental;

import pair.KeyValuePair;
import maps.MapUtils;
import java.util.Map;

public final class CityCodes {

    public static final CityCodes INSTANCE = new CityCodes();

    /**
     * Int keys map to city names; the keys come in groups of up to seven and are not contiguous.
     */
    public static final Map CITY_CODES = MapUtils.mapOf(new KeyValuePair[]{
            new KeyValuePair(11, "carcassone"),
            new KeyValuePair(12, "rodez"),
            new KeyValuePair(13, "marseille"),
            new KeyValuePair(14, "caen"),
            new KeyValuePair(15, "aurillac"),
            new KeyValuePair(16, "angouleme"),
            new KeyValuePair(17, "rochelle"),
            new KeyValuePair(21, "dijon"),
            new KeyValuePair(22, "brieuc"),
            new KeyValuePair(23, "gueret"),
            new KeyValuePair(24, "perigueux"),
            new KeyValuePair(25, "besancon"),
            new KeyValuePair(26, "valence"),
            new KeyValuePair(27, "evreux"),
            new KeyValuePair(31, "toulouse"),
            new KeyValuePair(32, "auch"),
            new KeyValuePair(33, "bordeaux"),
            new KeyValuePair(34, "montpellier"),
            new KeyValuePair(35, "rennes"),
            new KeyValuePair(36, "chateauroux"),
            new KeyValuePair(37, "tours"),
            new KeyValuePair(41, "blois"),
            new KeyValuePair(42, "etienne"),
            new KeyValuePair(43, "puy"),
            new KeyValuePair(44, "nantes"),
            new KeyValuePair(45, "orleans"),
            new KeyValuePair(46, "cahors"),
            new KeyValuePair(47, "agen")
    });

    public static final String CITY_LIST;

    static {
        StringBuilder sb = new StringBuilder();
        // Writes three entries per city, with the suffixes _2, _3 and _5, each followed by a
        // comma. The order is the map's entry order.
        for (Object obj : CITY_CODES.entrySet()) {
            int code = ((Number) ((Map.Entry) obj).getKey()).intValue();
            // Example: key 11 adds carcassone_2,carcassone_3,carcassone_5, to the builder.
            sb.append("" + CITY_CODES.get(Integer.valueOf(code)) + "_2");
            sb.append(",");
            sb.append("" + CITY_CODES.get(Integer.valueOf(code)) + "_3");
            sb.append(",");
            sb.append("" + CITY_CODES.get(Integer.valueOf(code)) + "_5");
            sb.append(",");
        }
        // The loop's trailing comma separates the last generated entry from these two fixed names;
        // with an empty map the list is just orsay,chenonceau.
        sb.append("orsay,chenonceau");
        CITY_LIST = sb.toString();
    }
}
