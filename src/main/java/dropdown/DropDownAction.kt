package dropdown

import app.profile.edit.DropDownClickListener

/** A field's tap that opens its dropdown: the profile editors' DropDownClickListener. */
typealias DropDownAction = DropDownClickListener
