/*
 * Maps an API.Document to its type string, for use as a function value.
 */
package app.auth2

import com.h43.jalrarix.net.API

object DocumentTypeGetter : (API.Document) -> String {

    override fun invoke(input: API.Document): String {
        return input.type
    }
}
