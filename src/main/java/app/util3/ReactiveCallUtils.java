package app.util3;

import java.util.Arrays;

import app.db.DBMigrationFlag;
import app.domain.user.Codecs;
import app.domain.user.Journal;
import app.domain.user.MigrationFlagModel;
import app.domain.user.PracticeAppHome;
import app.domain.user.Prescan;
import app.domain.user.UnknownFlag;

public abstract class ReactiveCallUtils {

    public static final DBMigrationFlag toDto(MigrationFlagModel flag, int receiverUserId) {
        String flagName = Codecs.flagName(flag.getType());
        boolean hasBeenShown = flag.getHasBeenShown();
        // version is the model's version, and receiverUserId comes from the caller, not from the
        // model.
        String version = flag.getVersion();

        return new DBMigrationFlag(
            receiverUserId,
            flagName,
            hasBeenShown,
            version
        );
    }

    public static final MigrationFlagModel fromDto(DBMigrationFlag dto) {
        String accountId = dto.getVersion();
        boolean hasBeenShown = dto.getHasBeenShown();
        MigrationFlagModel migrationFlagModel;
        try {
            // Names in Codecs.flagName order: index 0, an unknown name, and any Throwable while
            // matching all give UnknownFlag, so a bad flagName never makes this method throw.
            int matchedCase = Arrays.asList(Codecs.flagName(1), Codecs.flagName(2), Codecs.flagName(3), Codecs.flagName(4)).indexOf(dto.getFlagName());
            if (matchedCase == 0) {
                migrationFlagModel = new UnknownFlag(accountId, hasBeenShown);
            } else if (matchedCase == 1) {
                migrationFlagModel = new Journal(accountId, hasBeenShown);
            } else if (matchedCase == 2) {
                migrationFlagModel = new Prescan(accountId, hasBeenShown);
            } else if (matchedCase == 3) {
                migrationFlagModel = new PracticeAppHome(accountId, hasBeenShown);
            } else {
                migrationFlagModel = new UnknownFlag(accountId, hasBeenShown);
            }
        } catch (Throwable ignored) {
            migrationFlagModel = new UnknownFlag(accountId, hasBeenShown);
        }
        return migrationFlagModel;
    }
}
