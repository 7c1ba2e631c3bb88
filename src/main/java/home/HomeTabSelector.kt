package home

/** A home screen whose home tab can be selected (DoctorHomeActivity.selectHomeTab). */
interface HomeTabSelector
