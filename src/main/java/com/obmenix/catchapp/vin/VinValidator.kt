/*
 * Cleans a scanned or typed vehicle identification number into a 17-character form, or rejects it
 * by returning null. validate is the only public entry point. It swaps I, Q and O for look-alike
 * digits, strips every other character outside the VIN alphabet and requires exactly 17 characters
 * to remain. It then passes the first three characters through correctWmi, which rewrites known
 * misread manufacturer codes. The rejoined string goes to normalizeSerial, which requires the last
 * five characters to be digits once B and S are read as 8 and 5; any exception on this path is
 * logged and yields null.
 */
package com.obmenix.catchapp.vin

import com.obmenix.catchapp.Logger

object VinValidator {

    private val TAG = VinValidator::class.java.name

    // Returns the first three characters (the world manufacturer identifier), or null if the text is too short
    private fun extractWmi(vin: String?): String? {
        var wmi: String? = null
        // The test is length > 3, so a text of exactly three characters also yields null; validate
        // only calls this with 17 characters, where the result is never null.
        if (vin != null && vin.length > 3) {
            wmi = vin.substring(0, 3)
        }
        return wmi
    }

    // Maps B/S to 8/5 in the last five characters; returns null if they are not all digits afterwards
    private fun normalizeSerial(vin: String): String? {
        // The caller must pass at least five characters or substring throws; for a 17-character
        // VIN the prefix is the first twelve characters.
        val withoutSerial = vin.substring(0, vin.length - 5)
        var serialNumber = vin.substring(vin.length - 5)

        // normalize serial
        serialNumber = serialNumber.replace("B", "8").replace("b", "8")
        serialNumber = serialNumber.replace("S", "5").replace("s", "5")
        // After the replacements above these checks find nothing more to change, so from here on
        // the serial holds no B, b, S or s.
        if (serialNumber.contains("B")) {
            serialNumber = serialNumber.replace("B", "8")
        }
        if (serialNumber.contains("b")) {
            serialNumber = serialNumber.replace("b", "8")
        }
        if (serialNumber.contains("s")) {
            serialNumber = serialNumber.replace("s", "5")
        }
        if (serialNumber.contains("S")) {
            serialNumber = serialNumber.replace("S", "5")
        }
        val numregex = "[0-9]+"
        // Example: a serial of 0435S becomes 04355 and is accepted, while 04A52 keeps its A, fails
        // the all-digits match and makes the whole VIN null.
        return if (serialNumber.matches(numregex.toRegex())) {
            withoutSerial + serialNumber
        } else null
    }

    /**
     * Each block compares the current value case-insensitively against a list and swaps one
     * character for another, so the code stays three characters long; the blocks run in order,
     * each seeing the result of those before it.
     */
    private fun correctWmi(firstThreeChars: String): String {
        var wmi = firstThreeChars
        // convert the unusual codes to the most common ones
        wmi = wmi.replace("WWW", "WVW")
        // In these codes a 5 stands for S; for example J59 becomes JS9 and 5AB becomes SAB.
        if (wmi.equals("J59", ignoreCase = true) ||
            wmi.equals("L5F", ignoreCase = true) ||
            wmi.equals("L5G", ignoreCase = true) ||
            wmi.equals("L5J", ignoreCase = true) ||
            wmi.equals("L5V", ignoreCase = true) ||
            wmi.equals("LV5", ignoreCase = true) ||
            wmi.equals("M50", ignoreCase = true) ||
            wmi.equals("5AB", ignoreCase = true) ||
            wmi.equals("5AJ", ignoreCase = true) ||
            wmi.equals("5AL", ignoreCase = true) ||
            wmi.equals("5AR", ignoreCase = true) ||
            wmi.equals("5AT", ignoreCase = true) ||
            wmi.equals("5B1", ignoreCase = true) ||
            wmi.equals("5BM", ignoreCase = true) ||
            wmi.equals("5CC", ignoreCase = true) ||
            wmi.equals("5CF", ignoreCase = true) ||
            wmi.equals("5CE", ignoreCase = true) ||
            wmi.equals("5FD", ignoreCase = true) ||
            wmi.equals("5FE", ignoreCase = true) ||
            wmi.equals("5HH", ignoreCase = true) ||
            wmi.equals("5H5", ignoreCase = true) ||
            wmi.equals("5JN", ignoreCase = true) ||
            wmi.equals("5UD", ignoreCase = true) ||
            wmi.equals("T5M", ignoreCase = true) ||
            wmi.equals("V55", ignoreCase = true) ||
            wmi.equals("V57", ignoreCase = true) ||
            wmi.equals("WB5", ignoreCase = true) ||
            wmi.equals("W05", ignoreCase = true) ||
            wmi.equals("453", ignoreCase = true) ||
            wmi.equals("454", ignoreCase = true) ||
            wmi.equals("456", ignoreCase = true) ||
            wmi.equals("4U5", ignoreCase = true) ||
            false
        ) {
            wmi = wmi.replace("5", "S")
        }
        // The reverse case: here an S stands for 5, so 9S3 becomes 953 and SS9 becomes 559.
        if (wmi.equals("USY", ignoreCase = true) ||
            wmi.equals("VFS", ignoreCase = true) ||
            wmi.equals("SFN", ignoreCase = true) ||
            wmi.equals("SJ6", ignoreCase = true) ||
            wmi.equals("SL9", ignoreCase = true) ||
            wmi.equals("SN1", ignoreCase = true) ||
            wmi.equals("SNM", ignoreCase = true) ||
            wmi.equals("SNP", ignoreCase = true) ||
            wmi.equals("ST9", ignoreCase = true) ||
            wmi.equals("SU9", ignoreCase = true) ||
            wmi.equals("SX9", ignoreCase = true) ||
            wmi.equals("SYJ", ignoreCase = true) ||
            wmi.equals("SS9", ignoreCase = true) ||
            wmi.equals("9S3", ignoreCase = true) ||
            wmi.equals("9SP", ignoreCase = true) ||
            false
        ) {
            wmi = wmi.replace("S", "5")
        }
        // A B in these codes stands for 8; for example BAP becomes 8AP.
        if (wmi.equals("PNB", ignoreCase = true) ||
            wmi.equals("PRB", ignoreCase = true) ||
            wmi.equals("7AB", ignoreCase = true) ||
            wmi.equals("BAP", ignoreCase = true) ||
            wmi.equals("BAF", ignoreCase = true) ||
            wmi.equals("BAG", ignoreCase = true) ||
            wmi.equals("BAW", ignoreCase = true) ||
            wmi.equals("BAJ", ignoreCase = true) ||
            wmi.equals("BA1", ignoreCase = true) ||
            wmi.equals("BAC", ignoreCase = true) ||
            wmi.equals("BAD", ignoreCase = true) ||
            wmi.equals("BC3", ignoreCase = true) ||
            wmi.equals("BAT", ignoreCase = true) ||
            wmi.equals("9BR", ignoreCase = true) ||
            wmi.equals("9BB", ignoreCase = true) ||
            wmi.equals("9BM", ignoreCase = true) ||
            false
        ) {
            wmi = wmi.replace("B", "8")
        }
        // An 8 in these codes stands for B; for example 98D becomes 9BD and 189 becomes 1B9.
        if (wmi.equals("8F9", ignoreCase = true) ||
            wmi.equals("JM8", ignoreCase = true) ||
            wmi.equals("L83", ignoreCase = true) ||
            wmi.equals("L8E", ignoreCase = true) ||
            wmi.equals("L8V", ignoreCase = true) ||
            wmi.equals("LG8", ignoreCase = true) ||
            wmi.equals("MM8", ignoreCase = true) ||
            wmi.equals("TE8", ignoreCase = true) ||
            wmi.equals("TM8", ignoreCase = true) ||
            wmi.equals("W8A", ignoreCase = true) ||
            wmi.equals("W8X", ignoreCase = true) ||
            wmi.equals("WD8", ignoreCase = true) ||
            wmi.equals("WE8", ignoreCase = true) ||
            wmi.equals("XT8", ignoreCase = true) ||
            wmi.equals("189", ignoreCase = true) ||
            wmi.equals("1G8", ignoreCase = true) ||
            wmi.equals("98D", ignoreCase = true) ||
            wmi.equals("98G", ignoreCase = true) ||
            wmi.equals("98W", ignoreCase = true) ||
            wmi.equals("98F", ignoreCase = true) ||
            wmi.equals("98R", ignoreCase = true) ||
            wmi.equals("98H", ignoreCase = true) ||
            wmi.equals("98M", ignoreCase = true) ||
            wmi.equals("98S", ignoreCase = true) ||
            wmi.equals("98V", ignoreCase = true) ||
            wmi.equals("9F8", ignoreCase = true) || false
        ) {
            wmi = wmi.replace("8", "B")
        }
        // L55 and LSS match no list above, so they arrive unchanged and are both set to LS5.
        if (wmi.equals("L55", ignoreCase = true) or wmi.equals("LSS", ignoreCase = true)) {
            wmi = "LS5"
        }
        // BBC and 88C likewise pass every list unchanged and are both set to 8BC.
        if (wmi.equals("BBC", ignoreCase = true) or wmi.equals("88C", ignoreCase = true)) {
            wmi = "8BC"
        }
        return wmi
    }

    /*
    A VIN has 17 characters; the first three form the world manufacturer identifier (WMI).
    Returns the cleaned VIN, or null if it is not valid.
    */
    fun validate(vin: String): String? {
        // first cleansing
        // replace I, Q, O as a valid VIN
        var vinIn = Regex("I").replace(vin, "1")
        // Q and O both become 0; these regexes are case-sensitive, so only capital letters are
        // swapped.
        vinIn = Regex("Q").replace(vinIn, "0")
        vinIn = Regex("O").replace(vinIn, "0")

        // all invalid characters
        vinIn = Regex("(?i)[^A-HJ-NPR-Z0-9]+").replace(vinIn, "")

        // length not 17 then invalid vin
        if(vinIn.length != 17) {
            // Example: 1HG CM826-33A004352 loses its space and dash, which leaves 17 characters,
            // so it passes; a 16-character result is rejected here.
            return null
        }
        try {
            // correct wmi part if necessary
            var wmi = extractWmi(vinIn)
            // The !! cannot fail, because extractWmi returns null only for three characters or
            // fewer and vinIn has 17.
            wmi = correctWmi(wmi!!)
            var suffix: String? = vinIn.substring(3)
            // The three-character code plus the 14 remaining characters again make 17. For
            // 1HGCM82633A004352 the code 1HG is unchanged and the serial 04352 is all digits, so
            // the same string comes back.
            suffix = normalizeSerial(wmi+suffix)
            Logger.logWarning(TAG,"VALID VIN: $suffix")
            return suffix
        } catch (e: Exception) {
            // Any exception is only logged at debug level, and the method then falls through to
            // return null.
            Logger.logDebug(TAG,"getValidatedVin() - error: ${e.message}")
        }
        return null
    }
}
