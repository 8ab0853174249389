package homeitems

/** The home list's fraud card asking whether anyone asked the user for money. */
object FraudQuestionItem

/** The home list's card warning the user about fraud. */
object FraudWarningItem

/** Takes the fraud question's or warning's place once the user has answered. */
object FraudAnsweredItem
