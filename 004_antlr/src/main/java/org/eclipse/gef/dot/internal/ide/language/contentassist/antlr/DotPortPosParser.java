/*
 * Provides content assist for the port position grammar. It creates the internal ANTLR parser per
 * request and supplies the rule name for each grammar element from a table that is built once. The
 * table and the grammar access are injected into fields, or set through the setters, and
 * createParser and getRuleName depend on them being present.
 */
package org.eclipse.gef.dot.internal.ide.language.contentassist.antlr;

import com.google.common.collect.ImmutableMap;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.Map;

import org.eclipse.gef.dot.internal.language.services.DotPortPosGrammarAccess;
import org.eclipse.xtext.AbstractElement;
import org.eclipse.xtext.ide.editor.contentassist.antlr.AbstractContentAssistParser;

public class DotPortPosParser extends AbstractContentAssistParser {

	/**
	 * One shared instance per injector; the map cannot change after the constructor, so all
	 * parsers see the same five entries.
	 */
	@Singleton
	public static final class NameMappings {
		
		private final Map<AbstractElement, String> mappings;
		
		@Inject
		public NameMappings(DotPortPosGrammarAccess grammarAccess) {
			ImmutableMap.Builder<AbstractElement, String> builder = ImmutableMap.builder();
			init(builder, grammarAccess);
			this.mappings = builder.build();
		}
		
		public String getRuleName(AbstractElement element) {
			// Gives null for any element not put in init.
			return mappings.get(element);
		}
		
		private static void init(ImmutableMap.Builder<AbstractElement, String> builder, DotPortPosGrammarAccess grammarAccess) {
			// Port alternatives, two groups and two assignments are mapped. The group names end in
			// "__0" for the first step, so getGroup_1() maps to "rule__PortPos__Group_1__0".
			builder.put(grammarAccess.getPortAccess().getAlternatives(), "rule__Port__Alternatives");
			builder.put(grammarAccess.getPortPosAccess().getGroup(), "rule__PortPos__Group__0");
			builder.put(grammarAccess.getPortPosAccess().getGroup_1(), "rule__PortPos__Group_1__0");
			builder.put(grammarAccess.getPortPosAccess().getPortAssignment_0(), "rule__PortPos__PortAssignment_0");
			builder.put(grammarAccess.getPortPosAccess().getCompassPointAssignment_1_1(), "rule__PortPos__CompassPointAssignment_1_1");
		}
	}
	
	@Inject
	private NameMappings nameMappings;

	@Inject
	private DotPortPosGrammarAccess grammarAccess;

	@Override
	protected org.eclipse.gef.dot.internal.ide.language.contentassist.antlr.internal.InternalDotPortPosParser createParser() {
		// Passes null for the input and sets only the grammar access; a new parser is made per
		// call.
		org.eclipse.gef.dot.internal.ide.language.contentassist.antlr.internal.InternalDotPortPosParser result = new org.eclipse.gef.dot.internal.ide.language.contentassist.antlr.internal.InternalDotPortPosParser(null);
		result.setGrammarAccess(grammarAccess);
		return result;
	}

	@Override
	protected String getRuleName(AbstractElement element) {
		return nameMappings.getRuleName(element);
	}

	@Override
	protected String[] getInitialHiddenTokens() {
		// Unlike the other parsers here, this one hides no token type, so every token reaching the
		// parser has to be matched by a rule.
		return new String[] {  };
	}

	public DotPortPosGrammarAccess getGrammarAccess() {
		return this.grammarAccess;
	}

	public void setGrammarAccess(DotPortPosGrammarAccess grammarAccess) {
		this.grammarAccess = grammarAccess;
	}
	
	public NameMappings getNameMappings() {
		return nameMappings;
	}
	
	public void setNameMappings(NameMappings nameMappings) {
		this.nameMappings = nameMappings;
	}
}
