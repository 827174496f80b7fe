package com.ralnoro.iquery.strategies.sas.oma.olap.step;

import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.metadata.business.DataSelection;
import com.ralnoro.iquery.metadata.business.step.CompoundStep;
import com.ralnoro.iquery.metadata.business.step.StepFilterInterface;
import com.ralnoro.iquery.metadata.business.step.StepInterface;
import com.ralnoro.iquery.metadata.business.step.olap.DataItemDataBasedFilter;
import com.ralnoro.iquery.metadata.business.step.olap.DataItemMemberFilter;
import com.ralnoro.iquery.metadata.business.step.olap.DataItemNavigationFilter;
import com.ralnoro.iquery.metadata.business.step.olap.DataItemRankFilter;
import com.ralnoro.iquery.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * StepManager class.
 * Controls the DataItem steps management. Each DataItem has
 * one StepManager associated with, excepted CompoundSteps which have
 * "sub" StepManager. <br>
 * This class allows to generate the complete MDX associated with the
 * dataItem steps. The final MDX is built regarding each step's action
 * between data item expression and the current dataSelection. 
 */

public class StepManager  {

	private DataItem dataItem;
	private int endOfSteps;			//number of steps to process
	private Map drillMemberList = null;	//pending drill-down members
	//set when the steps of a CompoundStep are processed:
	private CompoundStep compoundStep;
	private List stepsBeingProcessed;

	/**
	 * Holds the condition linking the step just processed to the next one in a compound step. It
	 * keeps its last value once the conditions list is used up.
	 */
	private String condition =null;
	private StepInterface previousStepInCompoundStep = null;
	private StepInterface nextStepInCompoundStep = null;

	private String dataBasedFilterMDX = null;
	//set held before a run of data-based filters, and the condition linking the run to it
	private String setBeforeFilterRun = null;
	private String conditionBeforeFilterRun = null;
	private String rankFilterMDX = null;
	private String memberFilterMDX = null;
	private String navigationFilterMDX = null;

	private boolean isNegate = false;

	//We store the DataItem and we use steps definitions at DataItem level
	public StepManager(DataItem aDataItem){
		dataItem = aDataItem;
		this.compoundStep = null;
		this.stepsBeingProcessed=aDataItem.getSteps();
		this.endOfSteps = stepsBeingProcessed.size();
	}


	//Only the first upTo steps of the DataItem are processed
	public StepManager(DataItem aDataItem, int upTo){
		// stepsBeingProcessed stays null here. The data item path reads steps through getStep, so
		// only endOfSteps is used, and upTo must not exceed the number of steps.
		this.dataItem = aDataItem;
		this.compoundStep = null;
		this.endOfSteps = upTo;
	}

	/**
	 * Manages the steps of a CompoundStep; nested CompoundSteps
	 * are processed by their own StepManager.
	 */
	public StepManager(CompoundStep aCompoundStep){
		this.dataItem = null;
		this.compoundStep=aCompoundStep;
		this.stepsBeingProcessed=compoundStep.getSteps();
		this.endOfSteps = stepsBeingProcessed.size();
	}

	public StepManager(CompoundStep aCompoundStep, int upTo){
		this.dataItem = null;
		this.compoundStep=aCompoundStep;
		this.stepsBeingProcessed=compoundStep.getSteps();
		// upTo must not exceed the number of steps, because processSteps turns it into the last
		// index and reads every step up to it.
		this.endOfSteps = upTo;
	}



	/**
	 * Generate the complete MDX that takes into account the possible steps associated with.
	 * @param aDataSelection The current dataSelection.
	 * @param baseMDX The dataItem's base MDX.
	 * @return The <code>String</code> that contains the MDX corresponding to the dataItem's steps.
	 * @throws GenerationException
	 */ 
	public String generateMDX(DataSelection aDataSelection,
			String baseMDX) throws GenerationException {
		StringBuffer mdx = new StringBuffer();
		// The map is reset on every call so that drill-downs pending from an earlier generation
		// are not reapplied. Only its keys are used, and its values are always null.
		drillMemberList=new HashMap();
		String mdxStepPart = null;

		if(dataItem==null){//CompoundStep
			//run all compound steps
			mdxStepPart = processSteps(aDataSelection, compoundStep, baseMDX);
		}
		else{//currentDataItem with or without Steps
			//run all dataItem steps
			mdxStepPart = processSteps(aDataSelection,dataItem,baseMDX);}

		mdx.append(mdxStepPart);

		// Drill-downs requested after the last filter step are still pending at this point.
		if(!drillMemberList.isEmpty()){
			//wrap this MDX with the pending drill-downs
			return processRecursiveMDX(mdx.toString());
		} 
		return mdx.toString();
	}


	/**
	 * Process MDX for DrilldownMember
	 * @param baseMDX The dataItem's base MDX
	 */
	private String processRecursiveMDX(String baseMDX) {
		String mdxRecursive = null;
		StringBuffer mdxRecursiveTemp = new StringBuffer();
		//using "DRILLDOWNMEMBER" function
		mdxRecursive = "EXCEPT(DRILLDOWNMEMBER(";	
		mdxRecursiveTemp.append(mdxRecursive);
		mdxRecursiveTemp.append(baseMDX);			
		mdxRecursiveTemp.append(", ");

		// HashMap iteration order is unspecified, so the member order inside the set may vary.
		Iterator iterator = drillMemberList.keySet().iterator();
		StringBuffer buffer = new StringBuffer("{");
		while (iterator.hasNext()) {
			buffer.append(iterator.next());
			buffer.append(", ");
		}//end while
		// This drops the trailing separator. Both callers only call this method when the map is
		// non-empty, so the length never goes below zero.
		buffer.setLength(buffer.length() - 2);
		buffer.append("}");

		mdxRecursiveTemp.append(buffer);
		mdxRecursiveTemp.append(", RECURSIVE), ");							 
		mdxRecursiveTemp.append(buffer);						 
		mdxRecursiveTemp.append(")");							 
		return mdxRecursiveTemp.toString();
	}


	/**
	 * Process all the steps that are on the dataItem. This method must only be called
	 * by generateMDX method.
	 * @param aDataSelection The current dataSelection.
	 * @param baseMDX The dataItem's base MDX.
	 * @return The <code>String</code> that contains the MDX corresponding to the dataItem's steps.
	 * @throws GenerationException
	 */
	private String processSteps(DataSelection aDataSelection, DataItem aDataItem, String baseMDX) throws GenerationException {
		StringBuffer stepMDX = new StringBuffer();
		String mdxStep = baseMDX;
		for(int i=0; i<endOfSteps;i++){
			StepInterface currentStep = aDataItem.getStep(i);
			// Each step receives the output of the previous step, plus the data item's base MDX
			// for the steps that rebuild from it.
			mdxStep = processStep(aDataSelection, currentStep, mdxStep,baseMDX);
		}//end for
		return mdxStep;
	}//end processSteps

	/**
	 * Process all the steps that are on the compound step. This method must only be called
	 * by generateMDX method.
	 * @param aDataSelection The current dataSelection.
	 * @param baseMDX The dataItem's base MDX.
	 * @return The <code>String</code> that contains the MDX corresponding to the compound step's steps.
	 * @throws GenerationException
	 */
	private String processSteps(DataSelection aDataSelection,CompoundStep theCompoundStep, String baseMDX) throws GenerationException{
		StringBuffer stepMDX = new StringBuffer();
		String mdxStep = baseMDX;
		List compoundStepsConditions = theCompoundStep.getStepsConditions();

		if(stepsBeingProcessed.size()==0){
			//A recursive call with an empty compound step...
			//Nothing to do, we sent back baseMDX to update local string var
			return mdxStep;
		}

		//endOfSteps is initialized by the constructors
		int lastStep = endOfSteps-1;
		// lastStep is the index of the last step to process.
		int currentCondIndex = compoundStepsConditions.size()-1;
		isNegate=theCompoundStep.isNegated();
		List inList = new ArrayList();
		List condList = new ArrayList();
		//1 copy steps list in reverse order
		for(int u=lastStep; u>-1 ; u--){
			inList.add((StepInterface)stepsBeingProcessed.get(u));
		}//next

		//2 copy cond list in reverse order
		for(int oh= currentCondIndex; oh>-1; oh--){
			condList.add((String)compoundStepsConditions.get(oh));
		}//next

		//Loop on the steps list, pick up the conditions on the other list
		for(int i=lastStep; i>-1;i--){
			StepInterface currentStep = (StepInterface)inList.get(i);

			int nextIndex = i;
			if(--nextIndex>-1){
				nextStepInCompoundStep=(StepInterface)inList.get(nextIndex);
			}else{nextStepInCompoundStep=null;}

			mdxStep = processStep(aDataSelection, currentStep, mdxStep,baseMDX);
			previousStepInCompoundStep=currentStep;

			//condition used by the next step
			if(currentCondIndex >-1){
				// Condition k links step k to step k+1. After step 0 the first condition is taken,
				// and the next step reads it through the field.
				condition = (String)condList.get(currentCondIndex);
			}
			currentCondIndex--;
		}//next
		stepMDX.append(mdxStep);

		return stepMDX.toString();
	}//end processSteps(compound)


	/**
	 * Process a specific <code>StepInterface</code> object with the StepManager.
	 * @param aDataSelection The current dataSelection.
	 * @param aStep The <code>StepInterface</code> to process.
	 * @param baseMDX The MDX built by the previous steps
	 * @param currentDataItemBaseMDX The dataItem's base MDX
	 * @return The <code>String</code> that contains the MDX corresponding to the aStep.
	 */
	private String processStep(DataSelection aDataSelection,
			StepInterface aStep, String baseMDX, String currentDataItemBaseMDX) {
		//closing parentheses and brackets still to add
		int parenthesesCloseToDeliver = 0;
		int bracketCloseToDeliver = 0;
		StringBuffer theBuffer = new StringBuffer();

		//if it's a compoundstep, it is processed by its own StepManager
		if(aStep instanceof CompoundStep){
			CompoundStep theSubCompoundStep=(CompoundStep)aStep;

			// The nested manager keeps its own pending drill-down map. Its result becomes this
			// step's output. On failure the data item's base MDX is returned and the earlier
			// steps' output is dropped.
			StepManager theStepManager = new StepManager(theSubCompoundStep);
			String assumedBasedStep=null;
			try {assumedBasedStep=theStepManager.generateMDX(aDataSelection, baseMDX);} 
			catch(GenerationException e){
				Logger.error(IQDataServicesResourceBundle.getStringResource("StepManagerCantCreateCompound.txt"),this);
				return currentDataItemBaseMDX;}

			return assumedBasedStep;
		}

		StepFilterInterface currentStep = (StepFilterInterface) aStep;
		int actionType = currentStep.getActionType();

		boolean isDrillDownStep = false;

		//drill-down navigation steps are collected in drillMemberList and applied together
		if ((actionType == 6) && aStep instanceof DataItemNavigationFilter){
			isDrillDownStep = true;	
		}

		boolean tempStepFlag=false;//set when the filter step opened parentheses 

		boolean isBeingAggregated=false;


		if(isDrillDownStep==true){
			String longItem= ((DataItemNavigationFilter)aStep).getNavigationName();

			int treatFilterIndex = ((DataItemNavigationFilter)aStep).getNavigationFilterType();
			// Navigation type 4 marks the member for drill-down, and any other type withdraws it.
			// The MDX is not changed until the next filter step or the end of generation.
			switch(treatFilterIndex){
			case 4:
			drillMemberList.put(longItem, null);
			break;
			default:
			drillMemberList.remove(longItem);
			break;
			}
			return baseMDX;
		}//endif isdrilldownstep

		//normal filters will be applied via this step
		if(isDrillDownStep==false){

			//if previous drill stored, applying them 
			if(!drillMemberList.isEmpty()){
				// Pending drill-downs are applied before this filter so that it works on the
				// expanded set. Clearing the map keeps them from being applied twice.
				baseMDX=processRecursiveMDX(baseMDX);
				drillMemberList.clear();
			}

			if(aStep instanceof DataItemDataBasedFilter)
			{
			String previousSetMDX = baseMDX;
			try {

				StringBuffer bufferFilterBuild=new StringBuffer();

				if(compoundStep!=null){
					// Within a run of consecutive data-based filters, only the last one opens a
					// FILTER over the data item's base MDX. Earlier filters yield only their
					// condition, which the next filter prefixes with AND or OR.
					if(!(nextStepInCompoundStep instanceof DataItemDataBasedFilter)){//current is datafilter then adding "holding parenthesis"
						bufferFilterBuild.append(" { FILTER({");
						bufferFilterBuild.append(currentDataItemBaseMDX );
						bufferFilterBuild.append("}, ");
						tempStepFlag=true;
						parenthesesCloseToDeliver++;
						bracketCloseToDeliver++;
						isBeingAggregated=true;
						if(isNegate==true){
						bufferFilterBuild.append(" NOT (");
						parenthesesCloseToDeliver++;
						tempStepFlag=true;
						}
					}else{tempStepFlag=false;}
					// When a run of data-based filters follows another kind of step, the condition
					// picks the set operation, applied by the last filter of the run: OR gives 7
					// (UNION) and AND gives 5 (INTERSECT). A
					// condition is expected whenever a previous step exists.
					if(!(previousStepInCompoundStep instanceof DataItemDataBasedFilter)){
						if(previousStepInCompoundStep!=null){
							if(nextStepInCompoundStep instanceof DataItemDataBasedFilter){
								setBeforeFilterRun=baseMDX;
								conditionBeforeFilterRun=condition;
							}else if(condition.equals("OR")==true){
								actionType =	7;}
							else if(condition.equals("AND")==true){
								actionType =	5;}
						}//endif nullity check
					}else{ //previous step is also a data based filter: conditions are combined in the filter
						bufferFilterBuild.append(baseMDX);
						bufferFilterBuild.append(" ");
						if(condition.equals("AND")==true){
							bufferFilterBuild.append("AND");
						}
						if(condition.equals("OR")==true){
							bufferFilterBuild.append("OR");
						}
						bufferFilterBuild.append(" ");
						if(setBeforeFilterRun!=null && !(nextStepInCompoundStep instanceof DataItemDataBasedFilter)){
							previousSetMDX=setBeforeFilterRun;
							if(conditionBeforeFilterRun.equals("OR")==true){actionType = 7;}
							else if(conditionBeforeFilterRun.equals("AND")==true){actionType = 5;}
							setBeforeFilterRun=null;
						}
					}
				}else{
					bufferFilterBuild.append(" FILTER({");
					bufferFilterBuild.append(baseMDX );
					bufferFilterBuild.append("}, ");
					tempStepFlag=true;
					parenthesesCloseToDeliver++;
					if(isNegate==true){
						bufferFilterBuild.append(" NOT (");
						parenthesesCloseToDeliver++;
						tempStepFlag=true;
					}
				}
				dataBasedFilterMDX = DataBasedFilter.getMDXExpression(aDataSelection,bufferFilterBuild.toString(), (DataItemDataBasedFilter)aStep);

				if(isBeingAggregated==true){
					// completeStepMDX ends with the ')' of INTERSECT or UNION, and here that ')'
					// closes FILTER. One ')' is therefore taken off the count and appended after
					// the '}'. For example, INTERSECT(prev,  { FILTER({base}, cond) is followed by
					// } and then ).
					if(actionType==7 || actionType==5 )
					{ parenthesesCloseToDeliver--;}
				}

			} catch (GenerationException e) {
				Logger.error(IQDataServicesResourceBundle.getStringResource("StepManagerCantCreateCompound.txt"),this);
				return baseMDX;
			}

			if (dataBasedFilterMDX != null) {
				// The filter result is combined with the accumulated MDX, not with the data item's
				// base MDX.
				theBuffer = new StringBuffer(completeStepMDX(dataBasedFilterMDX, actionType,currentStep,previousSetMDX));
				if(tempStepFlag==true){
					int cpt=0;
					while (cpt<parenthesesCloseToDeliver){theBuffer.append(")");cpt++;}
					cpt=0;
					while (cpt<bracketCloseToDeliver){theBuffer.append("}");cpt++;}

					if(isBeingAggregated==true && (actionType==7 || actionType==5 ))
					{theBuffer.append(")");}
				}
			}

			return theBuffer.toString();
			//endif instanceof DATA_BASED_FILTER 
		}
		else{
			if(aStep instanceof DataItemRankFilter){
				StringBuffer mdxStepBuf = new StringBuffer();
				if(compoundStep!=null){
					if(previousStepInCompoundStep!=null){
						if(previousStepInCompoundStep instanceof DataItemRankFilter){
							if(condition.equals("OR")==true){mdxStepBuf.append(" ,");}
						}
						else{
							// After a step of a different kind, negation forces 4 (EXCEPT) and OR
							// gives 7 (UNION). AND keeps the step's own action.
							if(isNegate==true){actionType =	4;}else
								if(condition.equals("OR")==true){
									actionType =	7;}
						}
					}//endif previous is not null
				}//endif compound not null	

				mdxStepBuf.append(baseMDX);
				rankFilterMDX = RankFilter.getMDXExpression(mdxStepBuf.toString(), (DataItemRankFilter) aStep);
				if (rankFilterMDX != null) {
					theBuffer.append(completeStepMDX(rankFilterMDX, actionType, currentStep,baseMDX));
				}//end != null
				return theBuffer.toString();
				
			}else{
				if(aStep instanceof DataItemMemberFilter){

					StringBuffer mdxStepBuf = new StringBuffer();

					if(compoundStep!=null){
						if(previousStepInCompoundStep!=null){
							if(isNegate==true){actionType =	4;}else
								if(condition.equals("OR")==true){actionType =	7;}
								else if(condition.equals("AND")==true){actionType =	5;}

						}//if previous StepInCompoundStep not null
					}
					// The member filter is built from the data item's base MDX, and
					// completeStepMDX then combines it with the accumulated MDX. On failure the
					// accumulated MDX is dropped.
					try {memberFilterMDX = MemberFilter.getMDXExpression(aDataSelection,currentDataItemBaseMDX,(DataItemMemberFilter) aStep);} 
					catch (GenerationException e) {
						Logger.error(IQDataServicesResourceBundle.getStringResource("StepManagerCantCreateMemberStep.txt"),this);
						return currentDataItemBaseMDX;				
					}//end catch
				
					if (memberFilterMDX != null) {
						theBuffer.append(completeStepMDX(memberFilterMDX, actionType,currentStep, baseMDX));
					}//end != null
					return theBuffer.toString();					
				}else
				if(aStep instanceof DataItemNavigationFilter){
					navigationFilterMDX = NavigationFilter.getMDXExpression(baseMDX,(DataItemNavigationFilter)aStep);
					if (navigationFilterMDX != null) {
						String mdxText = completeStepMDX(navigationFilterMDX, actionType,currentStep, baseMDX);

						if(compoundStep!=null){
							if(previousStepInCompoundStep!=null){
								if(isNegate==true){theBuffer.append("{ EXCEPT(");
								}else if(condition.equals("OR")==true){
									theBuffer.append("{ UNION(");
								}else if(condition.equals("AND")==true){
									theBuffer.append("{ INTERSECT(");
								}

								// With AND or OR the result is, for example, { INTERSECT(prev,
								// nav)}, where nav has already passed through completeStepMDX.
								if((condition.equals("AND")==true)||(condition.equals("OR")==true)){
									theBuffer.append(baseMDX);
									theBuffer.append(", ");
									theBuffer.append(mdxText);
									tempStepFlag=true;
									parenthesesCloseToDeliver++;
									bracketCloseToDeliver++;
								}
								int cpt=0;
								while (cpt<parenthesesCloseToDeliver){theBuffer.append(")");cpt++;}
								cpt=0;	
								while (cpt<bracketCloseToDeliver){theBuffer.append("}");cpt++;}
							}else{theBuffer.append(mdxText);
							}
						}else{theBuffer.append(mdxText);//then it's a dataItem
						}
					}//end != null
					
					return theBuffer.toString();
				}
			}
		}
		}
		// Step kinds that match none of the branches above leave the MDX unchanged.
		return baseMDX;
	}//end processStep


	/**
	 * Complete the <code>String</code> which contains the MDX corresponding to the action
	 * which is associated with the <code>StepFilterInterface</code> object
	 * and the MDX associated.
	 * @param stepMDX The MDX corresponding to the action.
	 * @param actionType The action to add.
	 * @param stepFilter The current <code>StepFilterInterface</code>.
	 * @param currentDataItemBaseMDX The MDX the action is applied to.
	 * @return The <code>String</code> that contains the MDX corresponding to the dataItem's steps.
	 */ 
	private String completeStepMDX(String stepMDX,
			int actionType, StepFilterInterface stepFilter, String currentDataItemBaseMDX) {
		StringBuffer stepCompleted = new StringBuffer();
		StringBuffer combinedMDX = new StringBuffer();
		// Action codes work as follows. 1 prefixes a separator, 2 appends the base, and 3 yields
		// an empty string. 4, 5 and 7 wrap the step in EXCEPT, INTERSECT and UNION, with the base
		// first. Any other code returns the step MDX unchanged.
		switch (actionType) {
		case 1:
			combinedMDX.append(", ");
			combinedMDX.append(stepMDX);
			stepCompleted=combinedMDX;
			break;
		case 2:
			combinedMDX = (new StringBuffer(stepMDX));
			combinedMDX.append(", ");
			combinedMDX.append(currentDataItemBaseMDX);
			stepCompleted=combinedMDX;
			break;

		case 3:
			break;

		case 4:
			combinedMDX=new StringBuffer();
			combinedMDX.append("EXCEPT(");
			combinedMDX.append(currentDataItemBaseMDX);
			combinedMDX.append(", ");
			combinedMDX.append(stepMDX);										
			combinedMDX.append(")");

			stepCompleted=combinedMDX;
			break;

		case 5:
			combinedMDX=new StringBuffer();		

			combinedMDX.append("INTERSECT(");
			combinedMDX.append(currentDataItemBaseMDX); 
			combinedMDX.append(", ");
			combinedMDX.append(stepMDX);		
			combinedMDX.append(")");
			stepCompleted=combinedMDX;
			break;

		case 7:
			combinedMDX=new StringBuffer();	
			combinedMDX.append("UNION(");
			combinedMDX.append(currentDataItemBaseMDX); 
			combinedMDX.append(", ");	
			combinedMDX.append(stepMDX);						
			combinedMDX.append(")");

			stepCompleted=combinedMDX;
			break;
		default:													
			stepCompleted = new StringBuffer(stepMDX); break;
		}
		return stepCompleted.toString();
	}//end completeStepMDX
}
