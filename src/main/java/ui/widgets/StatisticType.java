/*
 * Six statistic kinds; declaration order sets each ordinal and the order of values().
 */
package ui.widgets;

public enum StatisticType {
  AlignerNumber,
  ScanNumber,
  ScansAtTime,
  GoRow,
  TimeTreatment,
  Award
}
