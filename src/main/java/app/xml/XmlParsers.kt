package app.xml

import org.xmlpull.v1.XmlPullParser

/**
 * Reads the text of the element [tag] that the parser stands on, and leaves the parser on its end
 * tag. Another element there throws an XmlPullParserException.
 */
fun XmlPullParser.readTagAsText(tag: String): String {
    require(XmlPullParser.START_TAG, null, tag)
    val text = nextText()
    require(XmlPullParser.END_TAG, null, tag)
    return text
}
