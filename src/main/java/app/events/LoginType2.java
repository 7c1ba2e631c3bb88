/*
 * Two login kinds: patient login and doctor login.
 */
package app.events;

public enum LoginType2 {
  PatientLogin,

  DoctorLogin
}
