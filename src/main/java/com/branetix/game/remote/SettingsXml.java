/*
 * Converts a list of RankingSetting objects to and from XML, using a settings root that holds one
 * setting element per entry. parseSettings pulls parser events from a stream and builds each
 * setting from its child elements. writeSettings emits the element layout that parseSettings
 * expects, with the id as the first attribute.
 */
package com.branetix.game.remote;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.util.Iterator;
import java.util.Vector;

import com.branetix.game.message.RankingSetting;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * 排行榜设置的XML读写.
 * 
 */
public class SettingsXml {

	public SettingsXml() {
		super();
	}

	/**
	 * 通过XML来解析返回的setting设置,返回的list.
	 */
	public static Vector parseSettings(InputStream instream, String encoding)
			throws IOException, XmlPullParserException {

		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(instream, encoding);

		Vector settings = null;
		int eventType = parser.getEventType();
		RankingSetting setting = null;

		while (eventType != XmlPullParser.END_DOCUMENT) {

			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:
				// The list is created on the start-document event, the parser's first event, so it
				// exists before any setting closes.
				settings = new Vector();
				break;
			case XmlPullParser.START_TAG:
				String name = parser.getName();
				if ("setting".equals(name)) {
					setting = new RankingSetting();
					// The id is taken from the first attribute by position, not by name. It must
					// parse as an int, or NumberFormatException is thrown.
					setting.setId(Integer.parseInt(parser.getAttributeValue(0)));
				}
				// Child elements outside a setting are ignored because setting is null there.
				// nextText reads the element's text; for example, a scoreMax element containing
				// 100 gives 100.
				if (setting != null) {
					if ("rankingName".equals(name)) {
						setting.setRankingName(parser.nextText());
					}
					if ("scoreName".equals(name)) {
						setting.setScoreName(parser.nextText());
					}

					if ("scoreMax".equals(name)) {
						setting.setScoreMax(Integer.parseInt(parser.nextText()));
					}
					if ("scoreMin".equals(name)) {
						setting.setScoreMin(Integer.parseInt(parser.nextText()));
					}

				}
				break;
			case XmlPullParser.END_TAG:
				// The finished setting is added when its closing tag is seen, then cleared so that
				// later stray children are not applied to it.
				if ("setting".equals(parser.getName())) {
					settings.add(setting);
					setting = null;
				}

				break;
			}

			eventType = parser.next();
		}

		return settings;
	}

	public static void writeSettings(Vector settings, Writer writer, String encoding)
			throws IOException {
		XmlSerializer serializer = Xml.newSerializer();
		serializer.setOutput(writer);
		// Writes an XML declaration with the given encoding and standalone set to true. A null
		// list yields an empty settings root.
		serializer.startDocument(encoding, true);
		serializer.startTag(null, "settings");

		if (settings != null) {
			for (Iterator iterator = settings.iterator(); iterator.hasNext();) {
				RankingSetting mySetting = (RankingSetting) iterator.next();
				serializer.startTag(null, "setting");
				// Int values become text by concatenation with an empty string.
				serializer.attribute(null, "id", mySetting.getId() + "");

				serializer.startTag(null, "rankingName");
				serializer.text(mySetting.getRankingName());
				serializer.endTag(null, "rankingName");

				serializer.startTag(null, "scoreName");
				serializer.text(mySetting.getScoreName());
				serializer.endTag(null, "scoreName");

				serializer.startTag(null, "scoreMax");
				serializer.text(mySetting.getScoreMax() + "");
				serializer.endTag(null, "scoreMax");

				serializer.startTag(null, "scoreMin");
				serializer.text(mySetting.getScoreMin() + "");
				serializer.endTag(null, "scoreMin");

				serializer.endTag(null, "setting");
			}

		}
		serializer.endTag(null, "settings");
		serializer.endDocument();
		// The writer is flushed and closed here, so callers must not write to it afterwards.
		writer.flush();
		writer.close();
	}
}
