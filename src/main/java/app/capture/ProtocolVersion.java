/*
 * Two protocol versions, with DEFAULT fixed to Version1 for callers that need one.
 */
package app.capture;

public enum ProtocolVersion {

    Version1,
    Version2;
  
    public static final ProtocolVersion DEFAULT = Version1;

    ProtocolVersion() {
    }
}
