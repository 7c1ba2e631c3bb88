package app.tutorial2;

/**
 * Carries only a route code, and isScanboxPro always returns false via NoFlagBase.
 */
public final class CodeState extends NoFlagBase {
   public final int code;

   public CodeState(int code) {
      this.code = code;
   }
}
