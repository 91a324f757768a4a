package org.selterix.modeling.model.stateModel;

/**
 * SuperState extends {@link State}</br>
 * Another {@link StateModel} is associated to each SuperState.
 *
 */ 
public class SuperState extends State{

	private StateModel model; 
	private long incomingCount = 0;
	private long outgoingCount = 0;
	
	@Override
	public void setId(String id) {
		super.setId(id);
		// Any change of ID also updates the prefix, so "n1" yields "n1::".
		this.setIdPrefix(super.getId()+"::");
	}
	
	/**
	 * Creates a Superstate with associated model
	 * @param id id of the Superstate
	 */
	public SuperState(String id) {
		// State() sets StateGraphics, so super states start with a yellow background.
		super();
		this.setId(id);
		this.model = new StateModel();
		// Must follow setId so the submodel gets the final prefix; a later setId does not update
		// the submodel.
		this.model.setIdPrefix(this.getIdPrefix());
	}
	
	
	/**
	 * @return {@link StateModel}
	 */
	public StateModel getModel() {
		return this.model;
	}

	/**
	 * @param model
	 * Set {@link StateModel} of this {@link SuperState}
	 */
	public void setModel(StateModel model) {
		// The new model keeps its own prefix; it is not set to match this super state.
		this.model = model;
	}

	public void addIncomingCount(long count){
		this.incomingCount += count;
	}
	
	public void addOutgoingCount(long count){
		this.outgoingCount += count;
	}
	
	public long getIncomingCount(){
		return this.incomingCount;
	}
	
	public long getOutgoingCount(){
		return this.outgoingCount;
	}
}
