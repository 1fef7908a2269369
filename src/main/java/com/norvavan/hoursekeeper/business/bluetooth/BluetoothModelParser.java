/*
 * Pulls model names out of an XML stream with XmlPullParser. A root start tag creates the result
 * list, and each name element's text goes into the current BluetoothModel. Each closing model tag
 * appends that model and starts a fresh one.
 */
package com.norvavan.hoursekeeper.business.bluetooth;

import android.util.Xml;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class BluetoothModelParser {
	public static List<BluetoothModel> parseModels(InputStream InputStream)
			throws Exception {
		// Stays null until a root start tag is seen.
		List<BluetoothModel> models = null;
		BluetoothModel bm = new BluetoothModel();
		XmlPullParser parser = Xml.newPullParser(); // 获得一个解析器
		parser.setInput(InputStream, "utf-8"); // 设置解析xml源文件的输入源
		int eventType = parser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			switch (eventType) {
			case XmlPullParser.START_TAG:
				if ("root".equals(parser.getName())) {
					models = new ArrayList<>();
				} else if ("name".equals(parser.getName())) {
					bm.setName(parser.nextText()); // 获取name标签的内容
				}
				break;
			case XmlPullParser.END_TAG:
				if ("model".equals(parser.getName())) {
					models.add(bm);
					bm = new BluetoothModel(); // 开始新的元素
				}
				break;
			}
			eventType = parser.next();
		}
		return models;
	}
}
