/*
 * Loads the export column layouts from exportdatafile.xml on the classpath into the shared
 * Cache.exportDataMap. Each child of the root is one layout named by its key attribute, and each
 * of its child elements becomes one column model; ExportDataFile calls getXMLData when the cache
 * is empty.
 */
package com.belnemex.common.sxssfexcel;

import com.belnemex.common.util.Cache;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 * <p>
 * 描 述：配置excel，根据对应的标识查询对应的标题
 */

public class ReadConfigXML {
	
	/**
	 * Errors are printed, not thrown, so a broken file leaves the cache as far as it got; if
	 * nothing was stored, the next export sees an empty cache and tries again.
	 */
	public static void getXMLData(){
		String xmlStr="exportdatafile.xml";
		// The file is read as a classpath resource, from a directory or a jar.
		URL path = ReadConfigXML.class.getResource("/"+xmlStr);
		try {
			Document doc = parseWithSAX(path);
			Iterator<?> iter = doc.getRootElement().elementIterator();
			// 将xml第一层节点解析并保存到map里面，包括节点中的相关,采用Iterator类,这个类是一次性的,用完就没有了,不能够重复使用
		    while(iter.hasNext()){
		    	Element sub = (Element) iter.next();
		    	String typeName= sub.attributeValue("key");
				if (sub.elementIterator() != null) {

				    // 若无下层节点,则不作下面的解析.同样采用Iterator类
				    Iterator<?> childiter = sub.elementIterator();
				    List<ExportDataFileModel> modeList=new ArrayList<ExportDataFileModel>();
				    while (childiter.hasNext()) {
				        
				    	ExportDataFileModel  model=new ExportDataFileModel();
				        
				        
				        Element childElem = (Element) childiter.next();
				      
				        // fieldName is the JSON key read from each result row, and the element
				        // text below becomes the header title; both conversion flags always start
				        // false here.
				        model.setFieldName(childElem.attributeValue("fieldName"));
				        model.setGeneralCode(childElem.attributeValue("generalCode"));
				        model.setDateFormat(childElem.attributeValue("dateFormat"));
				        model.setFieldValue(childElem.getText());
				        model.setConvert(false);
				        model.setConvertTime(false);
				        modeList.add(model);
				    }
				    // A layout element with no child elements is still stored, with an empty list.
				    Cache.exportDataMap.put(typeName, modeList);
				}
		    }
		    
		   
		} catch (MalformedURLException e) {
		    e.printStackTrace();
		} catch (DocumentException e) {
		    e.printStackTrace();
		}
		
	}
	/**
	 * SAX解析xml文件,生成一个Document
	 */
	private static Document parseWithSAX(URL file)throws MalformedURLException, DocumentException {

	    SAXReader xmlReader = new SAXReader();
	    // 不解析外部实体
	    try {
	        // External entities and external DTDs are switched off before reading, so parsing does
	        // not fetch them; a parser that rejects a feature surfaces as DocumentException.
	        xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
	        xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	        xmlReader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	    } catch (SAXException e) {
	        throw new DocumentException(e);
	    }
	    return xmlReader.read(file);

	}
}
