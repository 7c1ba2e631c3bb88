/*
 * Extracts link preview data from a parsed HTML document once, in the constructor, into final
 * fields. Each value comes from the first matching meta or link tag, with fallbacks: the secure og
 * image, then the og image; the og title, then the first title element, then the host; a shortcut
 * icon, then an icon link. Relative URLs are resolved against the page through absoluteUrl, and
 * the getters trim the stored strings and add further fallbacks.
 */
package preview;

import kotlin.text.StringsKt;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.Elements;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public final class LinkPreview {
	public final String url;

	public final String appLinkUrl;

	public final String baseUrl;

	public final String iconUrl;

	public final String imageUrl;

	public final String siteName;

	public final URL parsedUrl;

	public final String type;

	public final String webUrl;

	public final String title;

	public LinkPreview(Document d, String url)
			throws MalformedURLException {
		this.url = url;
		// Throws MalformedURLException for an unparsable url; baseUrl keeps only the protocol and
		// host, so any port, path or query is dropped.
		parsedUrl = new URL(url);
		baseUrl = parsedUrl.getProtocol() + "://" + parsedUrl.getHost();
		String otherhalf = metaContent(d.select("meta[property=og:image:secure_url]"));
		String image;
		// absoluteUrl never returns null, so the og:image fallback is used only when the secure
		// image tag is absent.
		if (otherhalf == null || (image = absoluteUrl(otherhalf)) == null) {
			String fallbackImage = metaContent(d.select("meta[property=og:image]"));
			if (fallbackImage != null) {
				image = absoluteUrl(fallbackImage);
			} else
				image = null;
		}
		imageUrl = image;

		String pageTitle = metaContent(d.select("meta[property=og:title]"));
		if (pageTitle == null) {
			Elements titles = d.select("title");
			Element titleElement;
			if (titles.isEmpty()) {
				titleElement = null;
			} else
				titleElement = titles.get(0);
			List list;
			if (titleElement != null) {
				list = titleElement.childNodes();
			} else
				list = null;
			// The title text is the string form of the first child node; a missing or empty title
			// element falls back to the URL host.
			pageTitle = list != null && !list.isEmpty() ? ((Node) list.get(0)).toString() : parsedUrl.getHost();
		}
		title = pageTitle;

		if (metaContent(d.select("meta[property=og:description]")) == null) {
			metaContent(d.select("meta[name=description]"));
		}

		type = metaContent(d.select("meta[property=og:type]"));
		appLinkUrl = metaContent(
				d.select("meta[property=al:android:url]"));
		webUrl = metaContent(
				d.select("meta[property=al:web:url]"));
		metaContent(
				d.select("meta[property=al:android:app_name]"));
		siteName = metaContent(
				d.select("meta[property=og:site_name]"));

		// Icons follow the same fallback pattern: a shortcut icon link wins, otherwise the first
		// link with rel=icon is used.
		Elements shortcutIcons = d.select("link[rel=shortcut icon]");
		Element shortcutIcon;
		if (shortcutIcons.isEmpty()) {
			shortcutIcon = null;
		} else
			shortcutIcon = shortcutIcons.get(0);
		String shortcutHref;
		if (shortcutIcon != null) {
			shortcutHref = shortcutIcon.attr("href");
		} else
			shortcutHref = null;
		String icon = null;
		String resolved;
		if (shortcutHref != null && (resolved = absoluteUrl(shortcutHref)) != null) {
			icon = resolved;
		} else {
			Elements icons = d.select("link[rel=icon]");
			Element iconElement;
			if (icons.isEmpty()) {
				iconElement = null;
			} else
				iconElement = icons.get(0);
			String iconHref;
			if (iconElement != null) {
				iconHref = iconElement.attr("href");
			} else
				iconHref = null;
			if (iconHref != null) {
				icon = absoluteUrl(iconHref);
			}
		}
		iconUrl = icon;
	}

	/**
	 * Returns the trimmed icon URL, or baseUrl plus /favicon.ico when no icon link was found.
	 */
	public final String getFaviconUrl() {
		String h = iconUrl;
		if (h != null && (h = StringsKt.trim((CharSequence) h).toString()) != null) {
			return h;
		} else
			return baseUrl + "/favicon.ico";
	}

	public final String getImageUrl() {
		String image = this.imageUrl;
		if (image != null)
			return StringsKt.trim((CharSequence) image).toString();
		else
			return null;
	}

	/**
	 * Prefers the trimmed title, then the trimmed site name, else returns null.
	 */
	public final String getTitle() {
		String str = title;

		if (str != null) {
			str = StringsKt.trim((CharSequence) str).toString();

		} else
			str = null;
		if (str != null) {
			return str;
		} else
			return siteName != null ? StringsKt.trim((CharSequence) siteName)
					.toString() : null;
	}

	/**
	 * Protocol-relative values such as //cdn/x.png get the page's protocol, and root-relative ones
	 * such as /x.png get baseUrl in front. Anything else, including relative paths without a
	 * leading slash, is returned unchanged.
	 */
	public final String absoluteUrl(String url) {
		if (StringsKt.startsWith(url, "//", false)) {
			url = parsedUrl.getProtocol() + ":" + url;
		} else if (StringsKt.startsWith(url, "/", false))
			url = baseUrl + url;
		return url;
	}

	/**
	 * Returns the content attribute of the first element, or null when the selection is empty.
	 */
	public static String metaContent(Elements elements) {
		Element element;
		if (elements.isEmpty()) {
			element = null;
		} else
			element = elements.get(0);
		return element != null ? element.attr("content") : null;
	}
}
