package apps

/** An installed app as a list shows it; ItemApplication takes its label. */
class AppInfo(val label: String)
