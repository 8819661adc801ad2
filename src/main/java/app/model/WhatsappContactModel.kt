package app.model

import ads.internal.Helpers
import ads.internal.StringBuilders

/**
 * Unlike the other models, id here is a String.
 */
class WhatsappContactModel(
    val id: String,
    val personName: String,
    val phoneNumber: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is WhatsappContactModel) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (personName != other.personName) {
            return false
        }
        return phoneNumber == other.phoneNumber
    }

    /**
     * Covers id, personName and phoneNumber, the same fields equals compares, so equal contacts
     * hash alike.
     */
    override fun hashCode(): Int {
        val value = id.hashCode() * 31
        return phoneNumber.hashCode() + Helpers.hashScale(value, 31, personName)
    }

    override fun toString(): String {
        return StringBuilders.closeWith(
            StringBuilders.buildFields("WhatsappContactModel(_id=", id, ", PersonName=", personName, ", phoneNumber="),
            phoneNumber,
            ")"
        )
    }
}
