/*
 * Holds one client's account, bank, contact and address details; identity fields are fixed, while
 * bank number, IFSC, PAN, phone, POA, TPIN, BO ids and backoffice link can be reassigned.
 */
package `in`.bririlix.android.model

data class Profile(
    val client_id: String,
    val account_type: String,
    var bank_account_number: String,
    val backoffice_enabled: Boolean? = false,
    val bank_name: String,
    val branch: String,
    val broker_id: String,
    val city: String,
    val dob: String,
    val email_id: String,
    var ifsc_code: String,
    val name: String,
    val office_addr: String,
    val permanent_addr: String,
    var pan_number: String,
    var phone_number: String,
    val sex: String,
    var poa_enabled: Boolean = true,
    var tpin: Boolean = false,
    var bo_id: List<String>,
    var backoffice_link: String?
)
