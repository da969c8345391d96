/*
 * Provides content assist for the record label grammar. It makes the internal ANTLR parser per
 * request and resolves rule names for grammar elements through a table that is built once.
 * NameMappings turns the injected grammar access into an immutable map, the outer class forwards
 * lookups to it, and both fields must be injected or set before use.
 */
package org.eclipse.gef.dot.internal.ide.language.contentassist.antlr;

import com.google.common.collect.ImmutableMap;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.Map;

import org.eclipse.gef.dot.internal.language.services.DotRecordLabelGrammarAccess;
import org.eclipse.xtext.AbstractElement;
import org.eclipse.xtext.ide.editor.contentassist.antlr.AbstractContentAssistParser;

public class DotRecordLabelParser extends AbstractContentAssistParser {

	/**
	 * Shared per injector and unchangeable after construction, so every parser instance uses the
	 * same 13 entries.
	 */
	@Singleton
	public static final class NameMappings {
		
		private final Map<AbstractElement, String> mappings;
		
		@Inject
		public NameMappings(DotRecordLabelGrammarAccess grammarAccess) {
			// Guava's build throws if init puts the same element twice, which would make injection
			// of this table fail.
			ImmutableMap.Builder<AbstractElement, String> builder = ImmutableMap.builder();
			init(builder, grammarAccess);
			this.mappings = builder.build();
		}
		
		public String getRuleName(AbstractElement element) {
			// Gives null for elements without an entry. For example, getFieldsAssignment_1_1() of
			// the RLabel access gives "rule__RLabel__FieldsAssignment_1_1".
			return mappings.get(element);
		}
		
		private static void init(ImmutableMap.Builder<AbstractElement, String> builder, DotRecordLabelGrammarAccess grammarAccess) {
			builder.put(grammarAccess.getFieldAccess().getAlternatives(), "rule__Field__Alternatives");
			// The five group names end in "__0" for the first step of the sequence, while the
			// field alternatives and the assignments carry no step index.
			builder.put(grammarAccess.getRLabelAccess().getGroup(), "rule__RLabel__Group__0");
			builder.put(grammarAccess.getRLabelAccess().getGroup_1(), "rule__RLabel__Group_1__0");
			builder.put(grammarAccess.getFieldAccess().getGroup_1(), "rule__Field__Group_1__0");
			builder.put(grammarAccess.getFieldIDAccess().getGroup(), "rule__FieldID__Group__0");
			builder.put(grammarAccess.getFieldIDAccess().getGroup_1(), "rule__FieldID__Group_1__0");
			builder.put(grammarAccess.getRLabelAccess().getFieldsAssignment_0(), "rule__RLabel__FieldsAssignment_0");
			builder.put(grammarAccess.getRLabelAccess().getFieldsAssignment_1_1(), "rule__RLabel__FieldsAssignment_1_1");
			builder.put(grammarAccess.getFieldAccess().getFieldIDAssignment_0(), "rule__Field__FieldIDAssignment_0");
			builder.put(grammarAccess.getFieldAccess().getLabelAssignment_1_1(), "rule__Field__LabelAssignment_1_1");
			builder.put(grammarAccess.getFieldIDAccess().getPortNamedAssignment_1_0(), "rule__FieldID__PortNamedAssignment_1_0");
			builder.put(grammarAccess.getFieldIDAccess().getPortAssignment_1_1(), "rule__FieldID__PortAssignment_1_1");
			builder.put(grammarAccess.getFieldIDAccess().getNameAssignment_2(), "rule__FieldID__NameAssignment_2");
		}
	}
	
	@Inject
	private NameMappings nameMappings;

	@Inject
	private DotRecordLabelGrammarAccess grammarAccess;

	@Override
	protected org.eclipse.gef.dot.internal.ide.language.contentassist.antlr.internal.InternalDotRecordLabelParser createParser() {
		// Built with null input and handed only the grammar access, so a setGrammarAccess call
		// affects parsers made afterwards.
		org.eclipse.gef.dot.internal.ide.language.contentassist.antlr.internal.InternalDotRecordLabelParser result = new org.eclipse.gef.dot.internal.ide.language.contentassist.antlr.internal.InternalDotRecordLabelParser(null);
		result.setGrammarAccess(grammarAccess);
		return result;
	}

	@Override
	protected String getRuleName(AbstractElement element) {
		return nameMappings.getRuleName(element);
	}

	@Override
	protected String[] getInitialHiddenTokens() {
		// Tokens of this lexer rule are hidden from the start, so the record rules do not need to
		// match them between fields.
		return new String[] { "RULE_WS" };
	}

	public DotRecordLabelGrammarAccess getGrammarAccess() {
		return this.grammarAccess;
	}

	public void setGrammarAccess(DotRecordLabelGrammarAccess grammarAccess) {
		this.grammarAccess = grammarAccess;
	}
	
	public NameMappings getNameMappings() {
		return nameMappings;
	}
	
	/**
	 * Later getRuleName calls use the table given here instead of the injected one.
	 */
	public void setNameMappings(NameMappings nameMappings) {
		this.nameMappings = nameMappings;
	}
}
