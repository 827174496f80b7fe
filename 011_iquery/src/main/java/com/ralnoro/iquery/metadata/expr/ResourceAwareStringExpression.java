package com.ralnoro.iquery.metadata.expr;

import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.business.BusinessModel;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.metadata.business.DataSourceTable;
import com.ralnoro.iquery.metadata.business.QualifiedColumn;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Expression text whose references are written &lt;&lt;name&gt;&gt;: a data item's ID or, in the
 * physical scope, a column as &lt;&lt;table ID.column name&gt;&gt;. The references are looked
 * up in the model when the expression is made; those not found are kept as unresolved.
 */
public class ResourceAwareStringExpression extends StringExpression {

	private static final Pattern REFERENCE = Pattern.compile("<<(.+?)>>");

	private final List _resources = new ArrayList();
	private final List _unresolved = new ArrayList();

	public ResourceAwareStringExpression(BusinessModel model, String text, int expressionType, ResourceScope scope) throws MetadataException {
		super(text, expressionType);
		Matcher m = REFERENCE.matcher(text);
		while (m.find()) {
			String name = m.group(1);
			Object resource = find(model, name, scope);
			_resources.add(resource);
			if (resource == null && !_unresolved.contains(name))
				_unresolved.add(name);
		}
	}

	private static Object find(BusinessModel model, String name, ResourceScope scope) throws MetadataException {
		for (Iterator i = model.getObjects(true, DataItem.class).iterator(); i.hasNext();) {
			DataItem item = (DataItem) i.next();
			if (name.equals(item.getIntraModelID()))
				return item;
		}
		if (scope != ResourceScope.BUSINESS_AND_PHYSICAL_SCOPE)
			return null;
		for (Iterator i = model.getObjects(true, DataSourceTable.class).iterator(); i.hasNext();) {
			DataSourceTable table = (DataSourceTable) i.next();
			String prefix = table.getIntraModelID() + ".";
			if (!name.startsWith(prefix))
				continue;
			for (Iterator c = table.getColumns().iterator(); c.hasNext();) {
				QualifiedColumn column = (QualifiedColumn) c.next();
				if (name.substring(prefix.length()).equalsIgnoreCase(column.getSasName()))
					return column;
			}
		}
		return null;
	}

	/** The reference names that named nothing in the model. */
	public List getUnresolvedReferences() {
		return _unresolved;
	}

	public List getResources(Class resourceType, int foreignKeyType) {
		return ExpressionUtil.getResources(resourceType, foreignKeyType, new Object[] { _resources });
	}

	/**
	 * The text with each reference replaced by the text that the map holds for its resource.
	 */
	public String getText(Map resourceToText) {
		StringBuffer result = new StringBuffer();
		Matcher m = REFERENCE.matcher(_text);
		int n = 0;
		while (m.find()) {
			Object text = resourceToText.get(_resources.get(n++));
			m.appendReplacement(result, Matcher.quoteReplacement(text == null ? m.group() : text.toString()));
		}
		m.appendTail(result);
		return result.toString();
	}
}
