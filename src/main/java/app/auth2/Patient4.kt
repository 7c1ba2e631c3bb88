package app.auth2

import app.model.Patient3

/** The signed-in account as the auth loaders name it: the account base class Patient3. */
typealias Patient4 = Patient3
