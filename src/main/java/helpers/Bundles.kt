package helpers

import android.os.Bundle
import app.util2.jsonToBundle
import org.json.JSONObject

/** The JSON object's entries as a bundle, in the form that takes the object as its argument. */
fun jsonToBundle(json: JSONObject?): Bundle = json.jsonToBundle()
