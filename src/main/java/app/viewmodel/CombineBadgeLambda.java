package app.viewmodel;

import app.dispatch6.ResultUtils;
import app.model.GuardianAccount2;
import app.model.ImageInfo;
import app.model.Patient;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;

// Suspend lambda: pairs a Patient with one of two ImageInfo values, the first
// when the patient's backing account is a GuardianAccount2, else the second.
//
//   p0 : Patient
//   p1 : ImageInfo  (primaryImage)
//   p2 : ImageInfo  (secondaryImage)
//   p3 : Continuation
//
// Result: Pair(patient, chosenImageInfo)
public final class CombineBadgeLambda extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    public Patient patient;
    public ImageInfo primaryImage;
    public ImageInfo secondaryImage;

    public CombineBadgeLambda(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2, Object p3) {
        Patient patient = (Patient) p0;
        ImageInfo primary = (ImageInfo) p1;
        ImageInfo secondary = (ImageInfo) p2;
        Continuation ctx = (Continuation) p3;
        // A new lambda per call keeps the three inputs on that instance, so concurrent combines
        // cannot overwrite each other's fields.
        CombineBadgeLambda lambda = new CombineBadgeLambda(4, ctx);
        lambda.patient = patient;
        lambda.primaryImage = primary;
        lambda.secondaryImage = secondary;
        return lambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        ResultUtils.throwOnFailure(value);
        // A null patient throws NullPointerException when backingAccount is read. A null image is
        // not checked and goes into the Pair as is.
        Patient p0 = patient;
        ImageInfo imageA = primaryImage;
        ImageInfo imageB = secondaryImage;

        // If the account is a guardian account, pick imageA; otherwise imageB
        ImageInfo chosen = (p0.backingAccount instanceof GuardianAccount2) ? imageA : imageB;

        // The first element is always the patient that was passed in, unchanged.
        return new Pair(p0, chosen);
    }
}
