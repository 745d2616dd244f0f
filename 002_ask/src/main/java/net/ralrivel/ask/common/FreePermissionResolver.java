/*
 * Reads Permissions.xml once when the bean starts and sorts each uri element by the name of its
 * parent element. A uri under an anonymous element is digested into a shared anonymous list. Under
 * any other element, the parent name is taken as a Roles constant and the digest is appended to
 * that role's list. Both collections are static, so filters and session listeners read them
 * through static getters without holding the bean.
 */
package net.ralrivel.ask.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import net.ralrivel.ask.enums.Roles;
import net.ralrivel.framework.util.DigestHelper;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.io.Resource;
import org.springframework.stereotype.Component;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 从Permissions.xml读取免权限的uri，按匿名和角色分别保存其md5值
 */
@Component
public class FreePermissionResolver implements InitializingBean {

	@Value("classpath:/conf/ask/Permissions.xml")
	private Resource xmlSource;
	
	/**
	 * Static and filled only by afterPropertiesSet, so reads before the bean starts see no data,
	 * and a second bean instance would append duplicate digests.
	 */
	private static List<String> anonymousUriCodeList = new ArrayList<String>();

	private static Map<Roles, List<String>> freePermissionCodeList = new HashMap<Roles, List<String>>();
	
	public Resource getXmlSource() {
		return xmlSource;
	}

	public void setXmlSource(Resource xmlSource) {
		this.xmlSource = xmlSource;
	}

	/**
	 * 返回匿名请求许可uri列表，提供给AskLoginFilter做访问验证
	 */
	public static List<String> getAnonymousPermissionCodes(){
		return anonymousUriCodeList;
	}
	
	/**
	 * 返回指定角色的免权限uri。
	 * 实际的存储情况是：分角色的放在freePermissionCodeList;不分角色的存在anonymousUriCodeList。
	 */
	public static List<String> getFreePermissionCodes(Roles role) {
		// Returns null, not an empty list, for a role with no entries in the file.
		return freePermissionCodeList.get(role);
	}

	public void afterPropertiesSet() throws Exception {
		// External entities and external DTD loading are turned off, so the parser fetches nothing
		// outside the file.
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		factory.setExpandEntityReferences(false);
		DocumentBuilder builder = factory.newDocumentBuilder();
		Document document = builder.parse(xmlSource.getInputStream());
		NodeList l = document.getElementsByTagName("uri");
		for (int i = 0; i < l.getLength(); i++) {
			Node parent = l.item(i).getParentNode();
			// A parent name that is neither anonymous nor a Roles constant makes valueOf throw
			// IllegalArgumentException and stops bean start-up. A uri element without text makes
			// getFirstChild return null.
			if(parent.getNodeName().equals("anonymous")){
				anonymousUriCodeList.add(DigestHelper.md5ToHex(l.item(i).getFirstChild().getNodeValue()));
			}else if (freePermissionCodeList.get(Roles.valueOf(parent.getNodeName())) == null ){
				List<String> list = new ArrayList<String>();			
				list.add(DigestHelper.md5ToHex(l.item(i).getFirstChild().getNodeValue()));
				freePermissionCodeList.put(Roles.valueOf(parent.getNodeName()), list);
			}else{
				freePermissionCodeList.get(Roles.valueOf(parent.getNodeName())).add(DigestHelper.md5ToHex(l.item(i).getFirstChild().getNodeValue()));
			}
		}	
	}
}
