/*
 * Builds the GEF palette for the BPMN diagram editor: createPalette assembles a PaletteRoot from a
 * tools group followed by four drawers, each produced by its own static helper. The tools group
 * holds a panning selection tool, registered as the palette's default entry, and three
 * connection-creation tools whose factories supply only a type value and no object. Each drawer
 * holds CombinedTemplateCreationEntry items that pair a model class (BPMNElementoComum, Activity,
 * Label or Lane) with a FactoryVisual built from that class and two image file names, plus small
 * and large icons looked up through the ImageRegistry singleton against BPMNPlugin. The helpers
 * share no fields; every call creates new containers, entries and factories, so two createPalette
 * calls return two independent palettes.
 */
package com.lannetro.bpmn.editor;

import com.lannetro.bpmn.editor.model.Activity;
import com.lannetro.bpmn.editor.model.BPMNElementoComum;
import com.lannetro.bpmn.editor.model.Connection;
import com.lannetro.bpmn.editor.model.Label;
import com.lannetro.bpmn.editor.model.Lane;

import org.eclipse.gef.palette.CombinedTemplateCreationEntry;
import org.eclipse.gef.palette.ConnectionCreationToolEntry;
import org.eclipse.gef.palette.PaletteContainer;
import org.eclipse.gef.palette.PaletteDrawer;
import org.eclipse.gef.palette.PaletteGroup;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.palette.PaletteSeparator;
import org.eclipse.gef.palette.PanningSelectionToolEntry;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Utility class that can create a GEF Palette.
 * @see #createPalette()
 */
final class BPMNEditorPaletteFactory {



    private static final String PALETTE_DOCK_LOCATION = "ShapesEditorPaletteFactory.Location"; //$NON-NLS-1$

    private static final String PALETTE_SIZE = "ShapesEditorPaletteFactory.Size"; //$NON-NLS-1$

    private static final String PALETTE_STATE = "ShapesEditorPaletteFactory.State"; //$NON-NLS-1$

    
    /**
     * Builds the "Eventos" drawer with 23 entries in a fixed order: seven evento_fim entries, six
     * evento_inicio entries, nine evento_intermediario entries, then evento_terminate. Every entry
     * uses BPMNElementoComum as its template class. Entries therefore differ only in their label
     * string and the image names passed to FactoryVisual and to the icon lookups. The drawer lists
     * entries in the order add is called, so moving a block moves that item in the palette.
     */
    private static PaletteContainer createEventos(){
        // The drawer title string is the visible heading of this section of the palette.
        PaletteDrawer componentsDrawer = new PaletteDrawer("Eventos"); //$NON-NLS-1$
        // One local is reused for every entry. Reassigning it after each add is harmless because
        // the drawer keeps its own reference to every entry already added.
        CombinedTemplateCreationEntry component = null;
        
        // The arguments are, in order: label, short description, template, creation factory, small
        // icon and large icon. Here the label and the description are the same raw identifier. In
        // GEF this entry type can create the element either by dragging the template or by
        // selecting the tool and clicking.
        component = new CombinedTemplateCreationEntry(
                "evento_fim", //$NON-NLS-1$
                "evento_fim", //$NON-NLS-1$
                BPMNElementoComum.class, 
                new FactoryVisual(BPMNElementoComum.class, "evento_fim.gif", "evento_fim24.gif"), //$NON-NLS-1$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "evento_fim24.gif"), //$NON-NLS-1$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "evento_fim24.gif") //$NON-NLS-1$
        );
        // Appends the entry to the end of the drawer; nothing checks for duplicates, so adding an
        // identical entry twice would list it twice.
        componentsDrawer.add(component);
        
        component = new CombinedTemplateCreationEntry(
                "evento_fim_cancel", //$NON-NLS-1$
                "evento_fim_cancel", //$NON-NLS-1$
                BPMNElementoComum.class, 
                new FactoryVisual(BPMNElementoComum.class, "evento_fim_cancel.gif", "evento_fim_cancel24.gif"), //$NON-NLS-1$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "evento_fim_cancel24.gif"), //$NON-NLS-1$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "evento_fim_cancel24.gif") //$NON-NLS-1$
        );
        componentsDrawer.add(component);
        
        component = new CombinedTemplateCreationEntry(
                "evento_fim_compensacao", //$NON-NLS-1$
                "evento_fim_compensacao", //$NON-NLS-1$
                BPMNElementoComum.class, 
                new FactoryVisual(BPMNElementoComum.class, "evento_fim_compensacao.gif", "evento_fim_compensacao24.gif"), //$NON-NLS-1$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "evento_fim_compensacao24.gif"), //$NON-NLS-1$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "evento_fim_compensacao24.gif") //$NON-NLS-1$
        );
        componentsDrawer.add(component);
        
        component = new CombinedTemplateCreationEntry(
                "evento_fim_exception", //$NON-NLS-1$
                "evento_fim_exception", //$NON-NLS-1$
                BPMNElementoComum.class, 
                new FactoryVisual(BPMNElementoComum.class, "evento_fim_exception.gif", "evento_fim_exception24.gif"), //$NON-NLS-1$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "evento_fim_exception24.gif"), //$NON-NLS-1$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "evento_fim_exception24.gif") //$NON-NLS-1$
        );
        componentsDrawer.add(component);
        
        component = new CombinedTemplateCreationEntry(
                "evento_fim_link", //$NON-NLS-1$
                "evento_fim_link", //$NON-NLS-1$
                BPMNElementoComum.class, 
                new FactoryVisual(BPMNElementoComum.class, "evento_fim_link.gif", "evento_fim_link24.gif"), //$NON-NLS-1$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "evento_fim_link24.gif"), //$NON-NLS-1$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "evento_fim_link24.gif") //$NON-NLS-1$
        );
        componentsDrawer.add(component);
        
        component = new CombinedTemplateCreationEntry(
                "evento_fim_mensagem", //$NON-NLS-1$
                "evento_fim_mensagem", //$NON-NLS-1$
                BPMNElementoComum.class, 
                new FactoryVisual(BPMNElementoComum.class, "evento_fim_mensagem.gif", "evento_fim_mensagem24.gif"), //$NON-NLS-1$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "evento_fim_mensagem24.gif"), //$NON-NLS-1$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "evento_fim_mensagem24.gif") //$NON-NLS-1$
        );
        componentsDrawer.add(component);
        
        component = new CombinedTemplateCreationEntry(
                "evento_fim_multiplo", //$NON-NLS-1$
                "evento_fim_multiplo", //$NON-NLS-1$
                BPMNElementoComum.class, 
                new FactoryVisual(BPMNElementoComum.class, "evento_fim_multiplo.gif", "evento_fim_multiplo24.gif"), //$NON-NLS-1$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "evento_fim_multiplo24.gif"), //$NON-NLS-1$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "evento_fim_multiplo24.gif") //$NON-NLS-1$
        );
        componentsDrawer.add(component);
        
        // The evento_inicio block starts here: the plain entry first, then the link, mensagem,
        // multiplo, rule and timer variants. Unlike the evento_fim block, it has no cancel,
        // compensacao or exception variants.
        component = new CombinedTemplateCreationEntry(
                "evento_inicio", //$NON-NLS-1$
                "evento_inicio", //$NON-NLS-1$
                BPMNElementoComum.class, 
                new FactoryVisual(BPMNElementoComum.class, "evento_inicio.gif", "evento_inicio24.gif"),  //$NON-NLS-1$ //$NON-NLS-2$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "evento_inicio24.gif"), //$NON-NLS-1$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "evento_inicio24.gif") //$NON-NLS-1$
        );
        componentsDrawer.add(component);
        
        component = new CombinedTemplateCreationEntry(
                "evento_inicio_link", //$NON-NLS-1$
                "evento_inicio_link", //$NON-NLS-1$
                BPMNElementoComum.class, 
                new FactoryVisual(BPMNElementoComum.class, "evento_inicio_link.gif", "evento_inicio_link24.gif"), //$NON-NLS-1$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "evento_inicio_link24.gif"), //$NON-NLS-1$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "evento_inicio_link24.gif") //$NON-NLS-1$
        );
        componentsDrawer.add(component);
        
        component = new CombinedTemplateCreationEntry(
                "evento_inicio_mensagem", //$NON-NLS-1$
                "evento_inicio_mensagem", //$NON-NLS-1$
                BPMNElementoComum.class, 
                new FactoryVisual(BPMNElementoComum.class, "evento_inicio_mensagem.gif", "evento_inicio_mensagem24.gif"), //$NON-NLS-1$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "evento_inicio_mensagem24.gif"), //$NON-NLS-1$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "evento_inicio_mensagem24.gif") //$NON-NLS-1$
        );
        componentsDrawer.add(component);
        
        component = new CombinedTemplateCreationEntry(
                "evento_inicio_multiplo", //$NON-NLS-1$
                "evento_inicio_multiplo", //$NON-NLS-1$
                BPMNElementoComum.class, 
                new FactoryVisual(BPMNElementoComum.class, "evento_inicio_multiplo.gif", "evento_inicio_multiplo24.gif"), //$NON-NLS-1$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "evento_inicio_multiplo24.gif"), //$NON-NLS-1$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "evento_inicio_multiplo24.gif") //$NON-NLS-1$
        );
        componentsDrawer.add(component);
        
        
        // Same construction as the entries above; only the identifier and the file names change
        // (evento_inicio_rule.gif and evento_inicio_rule24.gif).
        component = new CombinedTemplateCreationEntry(
                "evento_inicio_rule", //$NON-NLS-1$
                "evento_inicio_rule", //$NON-NLS-1$
                BPMNElementoComum.class, 
                new FactoryVisual(BPMNElementoComum.class, "evento_inicio_rule.gif", "evento_inicio_rule24.gif"),  //$NON-NLS-1$ //$NON-NLS-2$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "evento_inicio_rule24.gif"), //$NON-NLS-1$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "evento_inicio_rule24.gif") //$NON-NLS-1$
        );
        componentsDrawer.add(component);
        
        component = new CombinedTemplateCreationEntry(
                "evento_inicio_timer", //$NON-NLS-1$
                "evento_inicio_timer", //$NON-NLS-1$
                BPMNElementoComum.class, 
                new FactoryVisual(BPMNElementoComum.class, "evento_inicio_timer.gif", "evento_inicio_timer24.gif"), //$NON-NLS-1$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "evento_inicio_timer24.gif"), //$NON-NLS-1$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "evento_inicio_timer24.gif") //$NON-NLS-1$
        );
        componentsDrawer.add(component);
        
        
        // The evento_intermediario block uses the union of the suffixes from the two earlier
        // blocks: cancel, compensacao, exception, link, mensagem and multiplo from evento_fim,
        // plus rule and timer from evento_inicio. It has nine entries in total.
        component = new CombinedTemplateCreationEntry(
                "evento_intermediario", //$NON-NLS-1$
                "evento_intermediario", //$NON-NLS-1$
                BPMNElementoComum.class, 
                new FactoryVisual(BPMNElementoComum.class, "evento_intermediario.gif", "evento_intermediario24.gif"),  //$NON-NLS-1$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "evento_intermediario24.gif"), //$NON-NLS-1$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "evento_intermediario24.gif") //$NON-NLS-1$
        );
        componentsDrawer.add(component);
        
        component = new CombinedTemplateCreationEntry(
                "evento_intermediario_cancel", //$NON-NLS-1$
                "evento_intermediario_cancel", //$NON-NLS-1$
                BPMNElementoComum.class, 
                new FactoryVisual(BPMNElementoComum.class, "evento_intermediario_cancel.gif", "evento_intermediario_cancel24.gif"),  //$NON-NLS-1$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "evento_intermediario_cancel24.gif"), //$NON-NLS-1$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "evento_intermediario_cancel24.gif") //$NON-NLS-1$
        );
        componentsDrawer.add(component);
        
        component = new CombinedTemplateCreationEntry(
                "evento_intermediario_compensacao", //$NON-NLS-1$
                "evento_intermediario_compensacao", //$NON-NLS-1$
                BPMNElementoComum.class, 
                new FactoryVisual(BPMNElementoComum.class, "evento_intermediario_compensacao.gif", "evento_intermediario_compensacao24.gif"),  //$NON-NLS-1$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "evento_intermediario_compensacao24.gif"), //$NON-NLS-1$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "evento_intermediario_compensacao24.gif") //$NON-NLS-1$
        );
        componentsDrawer.add(component);
        
        component = new CombinedTemplateCreationEntry(
                "evento_intermediario_exception", //$NON-NLS-1$
                "evento_intermediario_exception", //$NON-NLS-1$
                BPMNElementoComum.class, 
                new FactoryVisual(BPMNElementoComum.class, "evento_intermediario_exception.gif", "evento_intermediario_exception24.gif"),  //$NON-NLS-1$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "evento_intermediario_exception24.gif"), //$NON-NLS-1$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "evento_intermediario_exception24.gif") //$NON-NLS-1$
        );
        componentsDrawer.add(component);
        
        component = new CombinedTemplateCreationEntry(
                "evento_intermediario_link", //$NON-NLS-1$
                "evento_intermediario_link", //$NON-NLS-1$
                BPMNElementoComum.class, 
                new FactoryVisual(BPMNElementoComum.class, "evento_intermediario_link.gif", "evento_intermediario_link24.gif"),  //$NON-NLS-1$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "evento_intermediario_link24.gif"), //$NON-NLS-1$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "evento_intermediario_link24.gif") //$NON-NLS-1$
        );
        componentsDrawer.add(component);
        
        component = new CombinedTemplateCreationEntry(
                "evento_intermediario_mensagem", //$NON-NLS-1$
                "evento_intermediario_mensagem", //$NON-NLS-1$
                BPMNElementoComum.class, 
                new FactoryVisual(BPMNElementoComum.class, "evento_intermediario_mensagem.gif", "evento_intermediario_mensagem24.gif"),  //$NON-NLS-1$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "evento_intermediario_mensagem24.gif"), //$NON-NLS-1$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "evento_intermediario_mensagem24.gif") //$NON-NLS-1$
        );
        componentsDrawer.add(component);
        
        component = new CombinedTemplateCreationEntry(
                "evento_intermediario_multiplo", //$NON-NLS-1$
                "evento_intermediario_multiplo", //$NON-NLS-1$
                BPMNElementoComum.class, 
                new FactoryVisual(BPMNElementoComum.class, "evento_intermediario_multiplo.gif", "evento_intermediario_multiplo24.gif"),  //$NON-NLS-1$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "evento_intermediario_multiplo24.gif"), //$NON-NLS-1$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "evento_intermediario_multiplo24.gif") //$NON-NLS-1$
        );
        componentsDrawer.add(component);
        
        component = new CombinedTemplateCreationEntry(
                "evento_intermediario_rule", //$NON-NLS-1$
                "evento_intermediario_rule", //$NON-NLS-1$
                BPMNElementoComum.class, 
                new FactoryVisual(BPMNElementoComum.class, "evento_intermediario_rule.gif", "evento_intermediario_rule24.gif"),  //$NON-NLS-1$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "evento_intermediario_rule24.gif"), //$NON-NLS-1$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "evento_intermediario_rule24.gif") //$NON-NLS-1$
        );
        componentsDrawer.add(component);
        
        component = new CombinedTemplateCreationEntry(
                "evento_intermediario_timer", //$NON-NLS-1$
                "evento_intermediario_timer", //$NON-NLS-1$
                BPMNElementoComum.class, 
                new FactoryVisual(BPMNElementoComum.class, "evento_intermediario_timer.gif", "evento_intermediario_timer24.gif"),  //$NON-NLS-1$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "evento_intermediario_timer24.gif"), //$NON-NLS-1$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "evento_intermediario_timer24.gif") //$NON-NLS-1$
        );
        componentsDrawer.add(component);
        
        // evento_terminate stands alone at the end of the drawer, outside the three prefixed
        // blocks, and follows the same name.gif / name24.gif pattern.
        component = new CombinedTemplateCreationEntry(
                "evento_terminate", //$NON-NLS-1$
                "evento_terminate", //$NON-NLS-1$
                BPMNElementoComum.class, 
                new FactoryVisual(BPMNElementoComum.class, "evento_terminate.gif", "evento_terminate24.gif"),  //$NON-NLS-1$ //$NON-NLS-2$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "evento_terminate24.gif"), //$NON-NLS-1$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "evento_terminate24.gif") //$NON-NLS-1$
        );
        componentsDrawer.add(component);
              
        // The drawer is returned as a PaletteContainer. createPalette adds it second, after the
        // Atividades drawer, even though this helper is defined first.
        return componentsDrawer;
    }
    
    
    /**
     * Builds the "Condicionais" drawer with six entries, all using BPMNElementoComum as their
     * template. The plain decisao entry comes first, followed by the and, complex, event, or and
     * xor suffixes in alphabetical order. Each entry uses the same argument layout and .gif naming
     * as the event entries.
     */
    private static PaletteContainer createCondicionais(){
        PaletteDrawer componentsDrawer = new PaletteDrawer("Condicionais"); //$NON-NLS-1$
        CombinedTemplateCreationEntry component = null;
        
        // As in the other drawers, the label and the description are the identical identifier, and
        // both icon slots receive the "24" image descriptor.
        component = new CombinedTemplateCreationEntry(
                "decisao", //$NON-NLS-1$
                "decisao", //$NON-NLS-1$
                BPMNElementoComum.class, 
                new FactoryVisual(BPMNElementoComum.class, "decisao.gif", "decisao24.gif"),  //$NON-NLS-1$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "decisao24.gif"), //$NON-NLS-1$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "decisao24.gif") //$NON-NLS-1$
        );
        componentsDrawer.add(component);
        
        component = new CombinedTemplateCreationEntry(
                "decisao_and", //$NON-NLS-1$
                "decisao_and", //$NON-NLS-1$
                BPMNElementoComum.class, 
                new FactoryVisual(BPMNElementoComum.class, "decisao_and.gif", "decisao_and24.gif"),  //$NON-NLS-1$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "decisao_and24.gif"), //$NON-NLS-1$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "decisao_and24.gif") //$NON-NLS-1$
        );
        componentsDrawer.add(component);
        
        component = new CombinedTemplateCreationEntry(
                "decisao_complex", //$NON-NLS-1$
                "decisao_complex", //$NON-NLS-1$
                BPMNElementoComum.class, 
                new FactoryVisual(BPMNElementoComum.class, "decisao_complex.gif", "decisao_complex24.gif"),  //$NON-NLS-1$ //$NON-NLS-2$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "decisao_complex24.gif"), //$NON-NLS-1$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "decisao_complex24.gif") //$NON-NLS-1$
        );
        componentsDrawer.add(component);
        
        component = new CombinedTemplateCreationEntry(
                "decisao_event", //$NON-NLS-1$
                "decisao_event", //$NON-NLS-1$
                BPMNElementoComum.class, 
                new FactoryVisual(BPMNElementoComum.class, "decisao_event.gif", "decisao_event24.gif"),  //$NON-NLS-1$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "decisao_event24.gif"), //$NON-NLS-1$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "decisao_event24.gif") //$NON-NLS-1$
        );
        componentsDrawer.add(component);
        
        // Same construction as decisao; the image names become decisao_or.gif and
        // decisao_or24.gif.
        component = new CombinedTemplateCreationEntry(
                "decisao_or", //$NON-NLS-1$
                "decisao_or", //$NON-NLS-1$
                BPMNElementoComum.class, 
                new FactoryVisual(BPMNElementoComum.class, "decisao_or.gif", "decisao_or24.gif"),  //$NON-NLS-1$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "decisao_or24.gif"), //$NON-NLS-1$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "decisao_or24.gif") //$NON-NLS-1$
        ); 
        componentsDrawer.add(component);
        
        component = new CombinedTemplateCreationEntry(
                "decisao_xor", //$NON-NLS-1$
                "decisao_xor", //$NON-NLS-1$
                BPMNElementoComum.class, 
                new FactoryVisual(BPMNElementoComum.class, "decisao_xor.gif", "decisao_xor24.gif"),  //$NON-NLS-1$ //$NON-NLS-2$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "decisao_xor24.gif"), //$NON-NLS-1$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "decisao_xor24.gif") //$NON-NLS-1$
        );
        componentsDrawer.add(component);
        
        // The drawer is returned to createPalette, which adds it third, after Eventos.
        return componentsDrawer;
    }
    
    /**
     * Builds the "Atividades" drawer with nine entries that use Activity as their template, in
     * alphabetical order by identifier. Unlike the other drawers, the second image name and both
     * icon lookups use a .jpg file, while the first name given to FactoryVisual stays .gif. For
     * example, the atividade entry pairs atividade.gif with atividade24.jpg.
     */
    private static PaletteContainer createAtividade(){
        PaletteDrawer componentsDrawer = new PaletteDrawer("Atividades"); //$NON-NLS-1$
        CombinedTemplateCreationEntry component = null;
        
        
         // The first entry, adhoc_sub, shows the mixed extensions: adhoc_sub.gif for the first
         // FactoryVisual name and adhoc_sub24.jpg for the second name and both icons.
         component = new CombinedTemplateCreationEntry(
                "adhoc_sub", //$NON-NLS-1$
                "adhoc_sub", //$NON-NLS-1$
                Activity.class, 
                new FactoryVisual(Activity.class, "adhoc_sub.gif", "adhoc_sub24.jpg"),  //$NON-NLS-1$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "adhoc_sub24.jpg"), //$NON-NLS-1$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "adhoc_sub24.jpg") //$NON-NLS-1$
        );
        componentsDrawer.add(component);
        
        // Same pattern with the identifier atividade; only the strings differ from the entry
        // above.
        component = new CombinedTemplateCreationEntry(
                "atividade", //$NON-NLS-1$
                "atividade", //$NON-NLS-1$
                Activity.class, 
                new FactoryVisual(Activity.class, "atividade.gif", "atividade24.jpg"),  //$NON-NLS-1$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "atividade24.jpg"), //$NON-NLS-1$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "atividade24.jpg") //$NON-NLS-1$
        );
        componentsDrawer.add(component);
        
        component = new CombinedTemplateCreationEntry(
                "compensacao", //$NON-NLS-1$
                "compensacao", //$NON-NLS-1$
                Activity.class, 
                new FactoryVisual(Activity.class, "compensacao.gif", "compensacao24.jpg"),  //$NON-NLS-1$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "compensacao24.jpg"), //$NON-NLS-1$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "compensacao24.jpg") //$NON-NLS-1$
        );
        componentsDrawer.add(component);
        
        component = new CombinedTemplateCreationEntry(
                "compensacao_sub", //$NON-NLS-1$
                "compensacao_sub", //$NON-NLS-1$
                Activity.class, 
                new FactoryVisual(Activity.class, "compensacao_sub.gif", "compensacao_sub24.jpg"),  //$NON-NLS-1$ //$NON-NLS-2$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "compensacao_sub24.jpg"), //$NON-NLS-1$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "compensacao_sub24.jpg") //$NON-NLS-1$
        );
        componentsDrawer.add(component);
        
        component = new CombinedTemplateCreationEntry(
                "looping", //$NON-NLS-1$
                "looping", //$NON-NLS-1$
                Activity.class, 
                new FactoryVisual(Activity.class, "looping.gif", "looping24.jpg"),  //$NON-NLS-1$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "looping24.jpg"), //$NON-NLS-1$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "looping24.jpg") //$NON-NLS-1$
        );
        componentsDrawer.add(component);
        
        component = new CombinedTemplateCreationEntry(
                "looping_sub", //$NON-NLS-1$
                "looping_sub", //$NON-NLS-1$
                Activity.class, 
                new FactoryVisual(Activity.class, "looping_sub.gif", "looping_sub24.jpg"),  //$NON-NLS-1$ //$NON-NLS-2$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "looping_sub24.jpg"), //$NON-NLS-1$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "looping_sub24.jpg") //$NON-NLS-1$
        );
        componentsDrawer.add(component);
        
        // The *_sub entries (adhoc_sub, compensacao_sub, looping_sub, paralelo_sub) each directly
        // follow their plain counterpart, except adhoc_sub, which has no plain entry.
        component = new CombinedTemplateCreationEntry(
                "paralelo", //$NON-NLS-1$
                "paralelo", //$NON-NLS-1$
                Activity.class, 
                new FactoryVisual(Activity.class, "paralelo.gif", "paralelo24.jpg"),  //$NON-NLS-1$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "paralelo24.jpg"), //$NON-NLS-1$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "paralelo24.jpg") //$NON-NLS-1$
        );
        componentsDrawer.add(component);
        
        component = new CombinedTemplateCreationEntry(
                "paralelo_sub", //$NON-NLS-1$
                "paralelo_sub", //$NON-NLS-1$
                Activity.class, 
                new FactoryVisual(Activity.class, "paralelo_sub.gif", "paralelo_sub24.jpg"),  //$NON-NLS-1$ //$NON-NLS-2$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "paralelo_sub24.jpg"), //$NON-NLS-1$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "paralelo_sub24.jpg") //$NON-NLS-1$
        );
        componentsDrawer.add(component);
        
        component = new CombinedTemplateCreationEntry(
                "subatividade", //$NON-NLS-1$
                "subatividade", //$NON-NLS-1$
                Activity.class, 
                new FactoryVisual(Activity.class, "subatividade.gif", "subatividade24.jpg"),  //$NON-NLS-1$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "subatividade24.jpg"), //$NON-NLS-1$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "subatividade24.jpg") //$NON-NLS-1$
        );
        componentsDrawer.add(component);
        
        // The drawer is returned to createPalette, which adds it first among the drawers, right
        // below the tools group.
        return componentsDrawer;
    }
    
    /**
     * Builds the drawer titled "outros" with three entries. Each uses a different template class,
     * and each breaks the naming pattern used by the other drawers in its own way. It is also the
     * only drawer whose title starts with a lowercase letter.
     */
    private static PaletteContainer createOutros(){
        PaletteDrawer componentsDrawer = new PaletteDrawer("outros"); //$NON-NLS-1$
        CombinedTemplateCreationEntry component = null;

        // data is the only entry here with BPMNElementoComum as its template. It passes data.gif
        // for all four image arguments, so it has no separate "24" image.
        component = new CombinedTemplateCreationEntry(
                "data", //$NON-NLS-1$
                "data", //$NON-NLS-1$
                BPMNElementoComum.class, 
                new FactoryVisual(BPMNElementoComum.class, "data.gif", "data.gif"),  //$NON-NLS-1$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "data.gif"), //$NON-NLS-1$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "data.gif") //$NON-NLS-1$
        );
        componentsDrawer.add(component);
        
        // label is the only entry whose small and large icons differ. label16.gif serves as
        // FactoryVisual's second name and as the small icon, and label24.gif is used only as the
        // large icon.
        component = new CombinedTemplateCreationEntry(
                "label", //$NON-NLS-1$
                "label", //$NON-NLS-1$
                Label.class, 
                new FactoryVisual(Label.class, "label.gif", "label16.gif"), //$NON-NLS-1$ //$NON-NLS-2$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "label16.gif"), //$NON-NLS-1$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "label24.gif") //$NON-NLS-1$
        );
        componentsDrawer.add(component);
        
        // The Lane entry's label starts with an uppercase letter, unlike every other entry. Its
        // first FactoryVisual name is perfil.gif rather than a name derived from the identifier,
        // and lane24.gif serves as the second name and both icons.
        component = new CombinedTemplateCreationEntry(
                "Lane", //$NON-NLS-1$
                "Lane", //$NON-NLS-1$
                Lane.class, 
                new FactoryVisual(Lane.class, "perfil.gif", "lane24.gif"), //$NON-NLS-1$ //$NON-NLS-2$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "lane24.gif"), //$NON-NLS-1$
                ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class, "lane24.gif") //$NON-NLS-1$
        );
        componentsDrawer.add(component);
        
        // The drawer is returned to createPalette, which adds it last.
        return componentsDrawer;
    }
    
    /**
     * Creates the PaletteRoot and adds all Palette elements. Use
     * this factory method to create a new palette for your graphical editor.
     * @return a new PaletteRoot
     */
    static PaletteRoot createPalette() {

        // A fresh root is created on every call; it owns all containers added below.
        PaletteRoot palette = new PaletteRoot();

        // The root is passed in so createToolsGroup can register the selection tool as the root's
        // default entry. The group is added before the drawers, so it is the first child of the
        // root.
        palette.add(createToolsGroup(palette));

        // Drawers are added in the order Atividades, Eventos, Condicionais, outros. This is the
        // order they appear in, regardless of the order the helper methods are declared in this
        // class.
        palette.add(createAtividade());
        palette.add(createEventos());
        palette.add(createCondicionais());
        palette.add(createOutros());
        
        // The caller receives a fully populated root. Nothing here caches it, so each caller gets
        // its own instance.
        return palette;
    }
    
    
    
    /**
     * @return the "Tools" group
     */
    private static PaletteContainer createToolsGroup(PaletteRoot palette) {
        // A PaletteGroup, unlike the PaletteDrawer used for the element sections, is a plain
        // container with no collapsible header.
        PaletteGroup toolGroup = new PaletteGroup("Tools"); //$NON-NLS-1$

        // Add a selection tool to the group
        ToolEntry tool = new PanningSelectionToolEntry();
        
        // The selection tool is added as the group's first entry so it sits at the top of the
        // palette.
        toolGroup.add(tool);
        // Making the selection tool the default entry gives the palette a tool to start with and
        // to fall back to when another tool is unloaded.
        palette.setDefaultEntry(tool);

        // Add a (unnamed) separator to the group
        toolGroup.add(new PaletteSeparator());
        
        // Add connection tools (solid, dashed and association)
        toolGroup.add(new ConnectionCreationToolEntry(
                "Fluxo", //$NON-NLS-1$
                "Fluxo", //$NON-NLS-1$
                new CreationFactory() {
                    // Returns null, so a request created with this factory carries no new model
                    // object. The connection kind is identified only through getObjectType.
                    public Object getNewObject() {
                        return null;
                    }
                    public Object getObjectType() {
                        // The solid-connection constant of Connection is the only thing that marks
                        // a request from the "Fluxo" tool.
                        return Connection.SOLID_CONNECTION;
                    }
                } 
                ,ImageDescriptor.createFromFile(BPMNPlugin.class,"icons/connection_s16.gif"), //$NON-NLS-1$
                ImageDescriptor.createFromFile(BPMNPlugin.class,"icons/connection_s24.gif")) //$NON-NLS-1$
        );
        
        // The "Evento" tool differs from "Fluxo" only in its type value and its "_d" icon files;
        // its factory likewise produces no object.
        toolGroup.add(new ConnectionCreationToolEntry(
                "Evento", //$NON-NLS-1$
                "Evento", //$NON-NLS-1$
                new CreationFactory() {
                    // Also returns null; the dashed-connection type below is what distinguishes
                    // this tool.
                    public Object getNewObject() {
                        return null;
                    }
                    public Object getObjectType() {
                        // The dashed-connection constant of Connection marks requests from the
                        // "Evento" tool.
                        return Connection.DASHED_CONNECTION;
                    }
                },
                ImageDescriptor.createFromFile(BPMNPlugin.class,"icons/connection_d16.gif"), //$NON-NLS-1$
                ImageDescriptor.createFromFile(BPMNPlugin.class,"icons/connection_d24.gif")) //$NON-NLS-1$
        );
        
        // The "Associacao" tool follows the same layout as the two connection tools above, with
        // "_a" icon files.
        toolGroup.add(new ConnectionCreationToolEntry(
                "Associacao", //$NON-NLS-1$
                "Associacao", //$NON-NLS-1$
                new CreationFactory() {
                    // Returns null like the other connection factories, so only the type value
                    // identifies this tool.
                    public Object getNewObject() {
                        return null;
                    }
                    public Object getObjectType() {
                        // Returns a boxed 3 instead of a Connection constant. Each call creates a
                        // new Integer object, so code that compares this type must use equals, not
                        // reference equality.
                        return new Integer(3);
                    }
                },
                ImageDescriptor.createFromFile(BPMNPlugin.class,"icons/connection_a16.gif"), //$NON-NLS-1$
                ImageDescriptor.createFromFile(BPMNPlugin.class,"icons/connection_a24.gif")) //$NON-NLS-1$
        );
        
        // The group holds, in order: the selection tool, a separator, and the Fluxo, Evento and
        // Associacao connection tools. createPalette adds it to the root ahead of every drawer.
        return toolGroup;
    }
    
    
    
    // this class cannot be instantiated 
    private BPMNEditorPaletteFactory() {
    }

}
