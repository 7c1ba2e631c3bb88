/*
 * Four help section choices: FAQ, chat, contact and regulatory.
 */
package app.events;

public enum HelpSection {
  Faq,

  Chat,

  Contact,

  Regulatory
}
