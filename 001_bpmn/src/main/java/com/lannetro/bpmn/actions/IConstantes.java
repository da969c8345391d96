/*
 * Holds the id shared by the export action, its retarget action and the context menu.
 */
package com.lannetro.bpmn.actions;

public interface IConstantes {

	public static final String EXPORTA = "Exporta diagrama como imagem";	

}
