package com.ralnoro.iquery.strategies.sas.oma.olap.step;

import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.metadata.business.StructureOfDataItem;
import com.ralnoro.iquery.metadata.business.step.olap.DataItemRankFilter;
import com.ralnoro.iquery.metadata.expr.ExpressionInterface;
import com.ralnoro.iquery.metadata.expr.ResourceAwareStringExpression;
import com.ralnoro.iquery.metadata.expr.StringExpression;
import com.ralnoro.iquery.metadata.physical.Measure;
import com.ralnoro.iquery.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * RankFilter Utility class.
 * Builds MDX expression corresponding to a rank filter.
 * 
 */
public class RankFilter {
	/**
	 * Returns the rank filter corresponding the DataItemRankFilter applied to the given mdx.
	 * If the filter is not valid, an error is logged and the mdx is returned unchanged.
	 * @param mdx to which the filter must be applied
	 * @param filter the rank filter
	 * @return the built mdx
	 */
	public static String getMDXExpression(String mdx,
			DataItemRankFilter filter) {
		String errorCategory="com.ralnoro.iquery.generation.step.olap";

		String rankIncludeTiesError=
			IQDataServicesResourceBundle.getStringResource("RankFilterIncludeTiesError.txt");
		String rankRankOrderError=
			IQDataServicesResourceBundle.getStringResource("RankFilterRankOrderError.txt");
		String rankRankTypeError=
			IQDataServicesResourceBundle.getStringResource("RankFilterRankTypeError.txt");

		// ties are only allowed with a count rank
		if ((filter.isIncludeTies())
				&& (!(filter.getRankType() == 0))) {
			//log error and return base MDX 
			Logger.error(rankIncludeTiesError, errorCategory);
			return mdx;
		}
		// The result has the form Order+Type({mdx}, value[, criterion][, TRUE]). For example,
		// order 0, type 0, value 10 and the single name [Measures].[Sales] give TopCount({mdx},
		// 10, [Measures].[Sales]).
		StringBuffer rank = new StringBuffer();
		switch (filter.getRankOrder()) {
		case 0:
			rank.append("Top");
			switch (filter.getRankType()) {
			case 0:
				rank.append("Count(");
				break;
			case 1:
				rank.append("Percent(");
				break;
			case 2:
				rank.append("Sum(");
				break;
			default:
				//log error and return base MDX 
				Logger.error(rankRankTypeError, errorCategory);
				return mdx;
			}//end switch
			break;
		case 1:
			rank.append("Bottom");
			switch (filter.getRankType()) {
			case 0:
				rank.append("Count(");
				break;
			case 1:
				rank.append("Percent(");
				break;
			case 2:
				rank.append("Sum(");
				break;
			default:
				//log error and return base MDX 
				Logger.error(rankRankTypeError, errorCategory);
				return mdx;
			}//end switch
			break;
		default:
			//log error and return base MDX 
			Logger.error(rankRankOrderError, errorCategory);
			return mdx;
		}//end switch
		rank.append("{");
		rank.append(mdx);
		rank.append("}");

		rank.append(", ");

		StringExpression stringExpression=null;
		List rankList=null;
		// Rank names take precedence, and qualifiers are read only when the names array is null.
		// rankList stays null only when both sources are null.
		String[] rankNames = filter.getbyRankNames();
		if(rankNames!=null){ 
			rankList = new ArrayList();
			for (int j=0;j<rankNames.length;j++){rankList.add(rankNames[j]);}
		}else {
			List qualifiers = filter.getRankQualifiers();
			if(qualifiers!=null){
				rankList = new ArrayList();
				for (int j=0;j<qualifiers.size();j++){
					Object bis = qualifiers.get(j);
					// String expressions are checked before the general expression case, so they
					// contribute their text. Qualifiers of any other kind are dropped without a
					// log entry, as are those whose text cannot be read. Those whose expression
					// cannot be built are dropped and the error is logged.
					if (bis instanceof StringExpression){
						stringExpression=(StringExpression)bis;
						String sisi = null;
						try {sisi = stringExpression.getText();} catch(MetadataException me){}
						if(sisi!=null){rankList.add(sisi);}
					}else if (bis instanceof ExpressionInterface) {
						ExpressionInterface expressionInterface=(ExpressionInterface)bis;
						String expr=null;
						try {expr = buildCoreExpression(expressionInterface);} catch(Exception e){Logger.error(e.getMessage(), errorCategory);}
						if(expr!=null){rankList.add(expr);}//endif
					}//endif
				}//next
			}
		}//endif		
		
		// The value is appended as given, with no range check.
		rank.append(filter.getValue());

		// With no criterion the result is, for example, TopCount({mdx}, 10), or TopCount({mdx},
		// 10, TRUE) when ties are included.
		if (rankList==null || rankList.isEmpty()){
			if(filter.isIncludeTies()){rank.append(", TRUE");}
			rank.append(")");
			return rank.toString();
		}//rankList==null
		 
		rank.append(", ");

		// Several entries form a tuple, so [A] and [B] give ([A], [B]). A null entry ends the scan
		// and later entries are ignored. If only one entry is kept, no parentheses are added.
		if (rankList.size()!=1){
			StringBuffer blont=new StringBuffer();
			int hardcore=0;
			for (int i=0;i<rankList.size();i++){ 
				if ((String)rankList.get(i)==null){i=rankList.size();}
				else {
					if (i>0){blont.append(", ");}
					blont.append((String)rankList.get(i)); 
					hardcore++;
				}//endif
			}//next
			if (hardcore>1){rank.append("(");}
			rank.append(blont.toString());
			if (hardcore>1){rank.append(")");}
		}//multi qualifiers
		else {rank.append(rankList.get(0));}

		if(filter.isIncludeTies()){rank.append(", TRUE");}
		rank.append(")");
		return rank.toString();
	}


	/**
	 * Get string expression for a measure or a measure data item
	 * @param expressionInterface argument
	 * @return string
	 * @throws Exception if the expression is not a measure or a measure data item
	 */
	private static String buildCoreExpression(ExpressionInterface expressionInterface) throws Exception {
		StringBuffer expression = new StringBuffer();

		// A Measure contributes its unique name. A DataItem must have measure structure. Anything
		// else throws, and the caller then drops that qualifier.
		if (expressionInterface instanceof Measure) {
			return getMeasureExpression((Measure) expressionInterface);
		} else if (expressionInterface instanceof DataItem) {
			DataItem dataItem = (DataItem) expressionInterface;
			ExpressionInterface expr= dataItem.getExpression();

			if (dataItem.getStructure() == StructureOfDataItem.STRUCTURE_MEASURE) {
				if (expr instanceof Measure) {
					return getMeasureExpression((Measure) expr);
				} else if (expr instanceof ResourceAwareStringExpression){ 
					String dataItemLabel = dataItem.getLabel();
					expression.append("[Measures].[&1");
					expression.append(dataItemLabel);
					expression.append("]");					
				} else if (expr instanceof StringExpression){ 
					expression.append("[Measures].[&1");
					expression.append(dataItem.getLabel());
					expression.append("]");	
				} else {
					throw new Exception(IQDataServicesResourceBundle
							.getStringResource("DataItemDataBasedBadStringTypeForDataItem.txt"));
				}//endif
			} else {
				throw new Exception(
						IQDataServicesResourceBundle.getStringResource("DataItemDataBasedDataItemMustBeMeasure.txt"));
			}//endif
		} else {
			throw new Exception(IQDataServicesResourceBundle.getStringResource("DataItemDataBasedBadTypeForDataItem.txt"));
		}

		return expression.toString();
	}//end buildCoreExpression

	/**
	 * get the expression for a measure
	 * @param measure
	 * @return string
	 */
	private static String getMeasureExpression(Measure measure) {
		StringBuffer measureExpression =new StringBuffer();
		String result = null;
		// On failure the error is logged and null is returned. The log category class is looked up
		// by name, and if it is not found only the log call is skipped.
		try {result = measure.getUniqueName();}
		catch(MetadataException me){
			try { 
				Logger.error(IQDataServicesResourceBundle.getStringResource("MDXGenerationMeasureLevelNameException.txt"), Class.forName("com.ralnoro.iquery.strategies.sas.oma.olap.MDXGeneration")); 
			} catch(ClassNotFoundException cnfe){}
			return null;	}; 
		measureExpression.append(result);	
		return measureExpression.toString();
	}
}
