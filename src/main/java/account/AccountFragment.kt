package account

/** The doctor home's account page (tab 3): the account settings (MFA, help, regulatory, contact). */
typealias AccountFragment = app.settings.MfaFragment
