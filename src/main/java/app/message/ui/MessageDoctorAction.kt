package app.message.ui

/** The activity's click actions by mode (9: attachment menu, 10: quick replies, 11: ...). */
typealias MessageDoctorAction = MessageDoctorActionLambda
