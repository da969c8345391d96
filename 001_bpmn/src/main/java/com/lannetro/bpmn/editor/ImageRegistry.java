/*
 * Lazily created singleton that caches SWT Images and ImageDescriptors loaded from an icons
 * folder, keyed by the requested file name.
 */
package com.lannetro.bpmn.editor;

import java.util.HashMap;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

public class ImageRegistry {

	private static ImageRegistry registry;
	
	@SuppressWarnings("unchecked")
	private HashMap<String,Image>registro = new HashMap<String,Image>();
	
	@SuppressWarnings("unchecked")
	private HashMap<String,ImageDescriptor>registrodesc = new HashMap<String,ImageDescriptor>();
	
	public static ImageRegistry getInstance()
	{
		if(registry == null)
		{
			registry = new ImageRegistry();
		}
		return registry;
	}
	
	@SuppressWarnings("unchecked")
	public Image getImage(Class relative,String tipo)
	{
		// The cache key is the name as given, but the path uses its lower-case form, so
		// "Bullet.JPG" loads icons/bullet.jpg. The relative class is not part of the key, so the
		// first caller's class decides where a name is loaded from.
		if(registro.get(tipo) == null)
		{
			registro.put(tipo, ImageDescriptor.createFromFile(relative, "icons/" + tipo.toLowerCase()).createImage());
		}
		return registro.get(tipo);
	}
	
	@SuppressWarnings("unchecked")
	public ImageDescriptor getImageDescriptor(Class relative,String tipo)
	{
		if(registrodesc.get(tipo) == null)
		{
			registrodesc.put(tipo, ImageDescriptor.createFromFile(relative, "icons/" + tipo.toLowerCase()));
		}
		return registrodesc.get(tipo);
	}
	
	
}
