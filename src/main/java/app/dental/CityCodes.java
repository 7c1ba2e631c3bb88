/*
 * Fixed table from two-digit codes to city names, plus a comma-separated list built from it at
 * class load. The static initializer walks the table in the order the pairs are listed and emits
 * each name three times with the suffixes _2, _3 and _5. It then ends the list with two plain
 * names, and CityLists embeds the result.
 */
package app.dental;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import java.util.Map;

public final class CityCodes {

    public static final CityCodes INSTANCE = new CityCodes();

    /**
     * Holds 28 entries: codes 11 to 17, 21 to 27, 31 to 37 and 41 to 47. It must stay above the
     * static block, because static initializers run in textual order and the loop reads this map.
     */
    public static final Map CITY_CODES = MapsKt.mapOf(new Pair[]{
            new Pair(11, "carcassone"),
            new Pair(12, "rodez"),
            new Pair(13, "marseille"),
            new Pair(14, "caen"),
            new Pair(15, "aurillac"),
            new Pair(16, "angouleme"),
            new Pair(17, "rochelle"),
            new Pair(21, "dijon"),
            new Pair(22, "brieuc"),
            new Pair(23, "gueret"),
            new Pair(24, "perigueux"),
            new Pair(25, "besancon"),
            new Pair(26, "valence"),
            new Pair(27, "evreux"),
            new Pair(31, "toulouse"),
            new Pair(32, "auch"),
            new Pair(33, "bordeaux"),
            new Pair(34, "montpellier"),
            new Pair(35, "rennes"),
            new Pair(36, "chateauroux"),
            new Pair(37, "tours"),
            new Pair(41, "blois"),
            new Pair(42, "etienne"),
            new Pair(43, "puy"),
            new Pair(44, "nantes"),
            new Pair(45, "orleans"),
            new Pair(46, "cahors"),
            new Pair(47, "agen")
    });

    public static final String CITY_LIST;

    static {
        StringBuilder sb = new StringBuilder();
        // Example: the entry 11 → "carcassone" adds "carcassone_2,carcassone_3,carcassone_5,".
        // Every name ends with a comma, so the closing pair needs no leading one.
        for (Object obj : CITY_CODES.entrySet()) {
            int code = ((Number) ((Map.Entry) obj).getKey()).intValue();
            sb.append("" + CITY_CODES.get(Integer.valueOf(code)) + "_2");
            sb.append(",");
            sb.append("" + CITY_CODES.get(Integer.valueOf(code)) + "_3");
            sb.append(",");
            sb.append("" + CITY_CODES.get(Integer.valueOf(code)) + "_5");
            sb.append(",");
        }
        sb.append("orsay,chenonceau");
        CITY_LIST = sb.toString();
    }
}
