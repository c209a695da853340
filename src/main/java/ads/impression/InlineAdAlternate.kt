/*
 * Another marker subtype of InlineAdProvider, with no members of its own.
 */
package ads.impression

interface InlineAdAlternate : InlineAdProvider
