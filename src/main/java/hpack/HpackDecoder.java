/*
 * Decodes HPACK-style header input from a buffered source and keeps the dynamic header table.
 * readInt decodes prefixed integers, and readByteString uses it for a length before returning raw
 * or Huffman-decoded bytes. insert records each entry in headerList and in the table, evicting old
 * entries through evict. getHeader looks an index up in the static table first and then in the
 * dynamic one. The table array fills from its end toward slot 0, so the newest entry sits just
 * after headIndex.
 */
package hpack;

import app.dispatch2.SceneNode;

import okio.ByteString;
import okio.RealBufferedSource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public final class HpackDecoder {
	/**
	 * Sum of the size values of the entries now in the dynamic table; insert keeps it at or below
	 * maxHeaderTableSize.
	 */
	public int dynamicTableSize = 0;
	public int maxHeaderTableSize = 4096;
	public int dynamicTableCount = 0;
	public int headerTableSizeSetting = 4096;
	public HeaderEntry[] dynamicTable = new HeaderEntry[8];
	/**
	 * Next free slot: live entries occupy headIndex + 1 up to the array end, newest first and
	 * oldest last.
	 */
	public int headIndex = dynamicTable.length - 1;

	public final ArrayList headerList = new ArrayList();
	public final RealBufferedSource source;

	public HpackDecoder(Source source) {
		this.source = new RealBufferedSource(source);
	}

	/**
	 * Drops entries oldest first, starting at the array end, until at least bytesToEvict bytes are
	 * freed or the table is empty. It then slides the survivors toward the end so the freed slots
	 * sit below headIndex, and returns how many entries were dropped; zero or negative input drops
	 * none.
	 */
	public final int evict(int bytesToEvict) {
		int headerCount = 0;
		if (bytesToEvict > 0) {
			for (int i = dynamicTable.length - 1; i >= headIndex && bytesToEvict > 0; i--) {
				bytesToEvict -= dynamicTable[i].size;
				dynamicTableSize -= dynamicTable[i].size;
				dynamicTableCount--;
				headerCount++;
			}
			System.arraycopy(dynamicTable, headIndex + 1,
					dynamicTable, headIndex + 1 + headerCount, dynamicTableCount);
			headIndex += headerCount;
		}
		return headerCount;
	}

	public final ByteString getHeader(int index) throws IOException {
		ByteString result = null;
		if (index >= 0 && index <= HpackUtils.STATIC_TABLE.length - 1) {
			result = HpackUtils.STATIC_TABLE[index].name;
		} else {
			// Indices past the static table count into the dynamic table from the newest entry:
			// index STATIC_TABLE.length maps to headIndex + 1, and the next index maps to the
			// entry inserted before it.
			int dynamicTableIndex = headIndex + 1 + (index - HpackUtils.STATIC_TABLE.length);
			if (dynamicTableIndex >= 0 && dynamicTableIndex < dynamicTable.length) {
				result = dynamicTable[dynamicTableIndex].name;
			} else {
				throw new IOException("Header index too large " + (index + 1));
			}
		}
		return result;
	}

	public final void insert(HeaderEntry entry) {
		// The entry joins the decoded list even when it is too large to be kept in the table.
		headerList.add(entry);

		int delta = entry.size;
		// An entry larger than the whole limit empties the table instead of being stored.
		if (delta > maxHeaderTableSize) {
			Arrays.fill(dynamicTable, null);
			headIndex = dynamicTable.length - 1;

			dynamicTableCount = 0;
			dynamicTableSize = 0;
			return;
		}

		// Example: table size 4000, limit 4096 and a new entry of 200 give 104 bytes to evict; a
		// negative result evicts nothing.
		int bytesToRecover = (dynamicTableSize + delta) - maxHeaderTableSize;
		evict(bytesToRecover);

		// When the array is full it doubles, the old entries are copied into the upper half to
		// keep their end-anchored order, and headIndex moves to the last slot of the new lower
		// half.
		if (dynamicTableCount + 1 > dynamicTable.length) {
			HeaderEntry[] doubled = new HeaderEntry[dynamicTable.length * 2];
			System.arraycopy(dynamicTable, 0, doubled, dynamicTable.length, dynamicTable.length);
			headIndex = dynamicTable.length - 1;
			dynamicTable = doubled;
		}
		dynamicTable[headIndex--] = entry;
		dynamicTableCount++;
		dynamicTableSize += delta;
	}

	/**
	 * Reads a byte string, decoding it if necessary.
	 */
	public final ByteString readByteString() throws IOException {
		byte firstByte = source.readByte();
		// Bit 0x80 of the first byte marks Huffman coding; readInt takes the length from the low
		// seven bits and any bytes after them.
		int huff = firstByte & 0x80;

		int length = readInt(firstByte & 0xFF, 0x7F);

		if (huff == 0x80) { // Huffman encoded.
			Huffman huffmanCodec = Huffman.INSTANCE;
			source.require(length);
			byte[] sourceBuffer = source.bufferField.readByteArray(length);

			ByteArrayOutputStream outString = new ByteArrayOutputStream();
			SceneNode root = huffmanCodec.root;
			SceneNode node = root;
			int current = 0;
			int numbits = 0;
			for (byte sourceBytes : sourceBuffer) {
				int b = sourceBytes & 0xFF;
				// Bits pile up in current, and the top eight unconsumed bits index a child table.
				// A leaf writes its symbol and consumes only its own code length, while an inner
				// node consumes a full byte and descends.
				current = (current << 8) | b;
				numbits += 8;
				while (numbits >= 8) {
					byte c = (byte) (current >>> (numbits - 8));
					node = ((SceneNode[]) node.data)[c & 0xFF];
					if ((SceneNode[]) node.data == null) {
						outString.write(node.first);
						numbits -= node.second;
						node = root;
					} else {
						numbits -= 8;
					}
				}
			}
			// Leftover bits are padded on the right with zeros to form an index. A symbol is
			// written only if the leaf's code fits in the bits left; otherwise the remaining bits
			// are dropped as padding.
			while (numbits > 0) {
				int c = (current << (8 - numbits)) & 0xFF;
				node = ((SceneNode[]) node.data)[c];
				if ((SceneNode[]) node.data == null && node.second <= numbits) {
					outString.write(node.first);
					numbits -= node.second;
					node = root;
				} else {
					break;
				}
			}
			byte[] decodedBuffer = outString.toByteArray();
			ByteString decodedBytes = new ByteString(Arrays.copyOf(decodedBuffer, decodedBuffer.length));
			return decodedBytes;
		} else {
			return source.readByteString(length);
		}
	}

	/**
	 * Reads a integer of the specified size with the specified N-prefix, and given the first byte already read from
	 * the source.
	 */
	public final int readInt(int firstByte, int prefixMask) throws IOException {
		int prefix = firstByte & prefixMask;
		if (prefix < prefixMask) {
			return prefix; // This was a single byte value.
		}

		// This is a multibyte value. Read 7 bits at a time.
		int result = prefixMask;
		// Example with mask 0x7F: first byte 0x7F, then 0xAD and 0x01, give 127 + 45 + (1 << 7) =
		// 300.
		int shift = 0;
		while (true) {
			int b = source.readByte() & 0xFF;
			// The shift and sum checks reject values that would not fit in an int, so a long run
			// of continuation bytes fails instead of overflowing.
			if (shift > 28) {
				throw new IOException("HPACK integer too large");
			}
			long sum = (long) result + ((long) (b & 0x7F) << shift);
			if (sum > Integer.MAX_VALUE) {
				throw new IOException("HPACK integer too large");
			}
			result = (int) sum;
			if ((b & 0x80) != 0) { // Equivalent to (b >= 128) since b is in [0..255].
				shift += 7;
			} else {
				break; // Last byte.
			}
		}
		return result;
	}
}
