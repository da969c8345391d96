/*
 * Creation factory that instantiates the configured model class and, before returning the new
 * object, gives it a default size and the image names passed to the constructor.
 */
package com.lannetro.bpmn.editor;

import com.lannetro.bpmn.editor.model.Activity;
import com.lannetro.bpmn.editor.model.BPMNBase;
import com.lannetro.bpmn.editor.model.BPMNElementoComum;
import com.lannetro.bpmn.editor.model.Label;
import com.lannetro.bpmn.editor.model.Lane;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.requests.SimpleFactory;

public class FactoryVisual extends SimpleFactory {

	private String imagem;
	private String smallImage;
	public FactoryVisual(Class aClass,String image, String smallimage) {
		super(aClass);
		this.imagem = image;
		this.smallImage = smallimage;
	}

	/**
	 * Branches are tried in order and the first matching type wins: Activity gets 200x100, Lane
	 * 800x200, Label 60x20, any other BPMNElementoComum 65x65, and a plain BPMNBase gets no size
	 * at all. Only Activity and Lane also receive the image name as their icon, and an object that
	 * matches no branch is returned untouched.
	 */
	public Object getNewObject() {
		Object obj = super.getNewObject();
		if(obj instanceof Activity)
		{
			Activity itemDispositivo = (Activity)obj;
			itemDispositivo.setSize(new Dimension(200, 100));
			itemDispositivo.setIcon(imagem);
			itemDispositivo.setImage(imagem);
			itemDispositivo.setSmallImage(smallImage);
			
		}
		else if(obj instanceof Lane)
		{
			Lane itemDispositivo = (Lane)obj;
			itemDispositivo.setSize(new Dimension(800, 200));
			itemDispositivo.setIcon(imagem);
			itemDispositivo.setImage(imagem);
			itemDispositivo.setSmallImage(smallImage);
		}
		else if(obj instanceof Label)
		{
			BPMNElementoComum itemDispositivo = (BPMNElementoComum)obj;
			itemDispositivo.setSize(new Dimension(60, 20));
			itemDispositivo.setImage(imagem);
			itemDispositivo.setSmallImage(smallImage);
		}
		else if(obj instanceof BPMNElementoComum)
		{
			BPMNElementoComum itemDispositivo = (BPMNElementoComum)obj;
			itemDispositivo.setSize(new Dimension(65,65));
			itemDispositivo.setImage(imagem);
			itemDispositivo.setSmallImage(smallImage);
		}
		else if(obj instanceof BPMNBase)
		{
			BPMNBase base = (BPMNBase)obj;
			base.setImage(imagem);
			base.setSmallImage(smallImage);
		}
		return obj;
	}

}
