package app.db;

import app.model.ApplianceType;
import app.collections.ListFactory;
import app.lang.KeyValuePair;

import java.util.List;

public abstract class ApplianceTypeList {

    /**
     * Pairs each lowercase snake_case key with an ApplianceType constant. Each of the seven
     * constants appears exactly once.
     */
    public static final List applianceTypes = ListFactory.listOf(new KeyValuePair[] {
            new KeyValuePair("fixed", ApplianceType.FIXED),
            new KeyValuePair("aligner", ApplianceType.ALIGNER),
            new KeyValuePair("lingual", ApplianceType.LINGUAL),
            new KeyValuePair("customized_buccal", ApplianceType.CUSTOMIZED_BUCCAL),
            new KeyValuePair("standard_buccal", ApplianceType.STANDARD_BUCCAL),
            new KeyValuePair("removable", ApplianceType.REMOVABLE),
            new KeyValuePair("auxiliary_appliance", ApplianceType.AUXILIARY_APPLIANCE)});
}
