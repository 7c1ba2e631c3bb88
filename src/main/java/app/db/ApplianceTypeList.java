/*
 * Holds a static, ordered list pairing each of seven snake_case text keys with its ApplianceType
 * constant.
 */
package app.db;

import app.model.ApplianceType;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import java.util.List;

public abstract class ApplianceTypeList {

    /**
     * Built once at class initialization; listOf gives a read-only list, so the pairs are not
     * meant to change afterwards.
     */
    public static final List applianceTypes = CollectionsKt.listOf(new Pair[] {
            new Pair("fixed", ApplianceType.FIXED),
            new Pair("aligner", ApplianceType.ALIGNER),
            new Pair("lingual", ApplianceType.LINGUAL),
            new Pair("customized_buccal", ApplianceType.CUSTOMIZED_BUCCAL),
            new Pair("standard_buccal", ApplianceType.STANDARD_BUCCAL),
            new Pair("removable", ApplianceType.REMOVABLE),
            new Pair("auxiliary_appliance", ApplianceType.AUXILIARY_APPLIANCE)});
}
