package format

/**
 * Pieces of the printer's text commands.
 */
object CommandFormatter {
    /** The prefix followed by the value: param(4, "SPEED ") gives "SPEED 4". */
    fun param(value: Int, prefix: String): String = prefix + value

    /** The text between open and close. */
    fun wrap(open: String, text: String, close: String): String = open + text + close
}
