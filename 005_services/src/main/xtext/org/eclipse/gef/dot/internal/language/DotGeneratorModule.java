package org.eclipse.gef.dot.internal.language;

import org.eclipse.xtext.Grammar;
import org.eclipse.xtext.xtext.generator.DefaultGeneratorModule;
import org.eclipse.xtext.xtext.generator.XtextGeneratorNaming;

/**
 * Generator configuration of GenerateDot.mwe2. The content-assist parsers go to
 * org.eclipse.gef.dot.internal.ide.language rather than the generator's default
 * org.eclipse.gef.dot.internal.language.ide.
 */
public class DotGeneratorModule extends DefaultGeneratorModule {

	public static class Naming extends XtextGeneratorNaming {

		@Override
		public String getGenericIdeBasePackage(Grammar grammar) {
			return "org.eclipse.gef.dot.internal.ide.language";
		}
	}

	public Class<? extends XtextGeneratorNaming> bindXtextGeneratorNaming() {
		return Naming.class;
	}
}
