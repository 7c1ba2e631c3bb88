/*
 * Serves two separate uses of the same fields, chosen by constructor. Built on a Buffer, it keeps
 * an end-anchored header table with a fixed 4096-byte limit and writes prefixed integers and
 * literal strings to that buffer. Built with the int constructors, it produces string ids made of
 * a prefix plus a running counter, and generateNewId2 must run before ensureIdGenerated passes.
 */
package hpack;

import okio.Buffer;
import okio.ByteString;

import java.io.Serializable;
import java.util.Arrays;

public final class HpackEncoder {
	public int entryCount;

	public int headIndex;

	public Serializable table;

	public int tableSize;

	public final Object sink;

	/**
	 * The first call sets the counter to entryCount and later calls add headIndex; with id 3,
	 * start 10 and step 5 the ids are "3/10" and then "3/15".
	 */
	public void generateNewId2() {
		int current = tableSize;
		if (current == Integer.MIN_VALUE) {
			tableSize = entryCount;
		} else {
			tableSize = current + headIndex;
		}
		table = (String) sink + tableSize;
	}

	public void insert(HeaderEntry entry) {
		int delta = entry.size;
		if (delta > 4096) {
			Arrays.fill((HeaderEntry[]) table, null);
			headIndex = ((HeaderEntry[]) table).length - 1;
			entryCount = 0;
			tableSize = 0;
		} else {
			// Bytes over the fixed limit that must be freed, taking the oldest entries first from
			// the array end.
			int bytesToRecover = tableSize + delta - 4096;
			HeaderEntry[] entries;
			int i;
			int j;
			if (bytesToRecover > 0) {
				i = 0;
				j = ((HeaderEntry[]) table).length - 1;

				while (true) {
					if (j < headIndex || bytesToRecover <= 0)
						break;

					int entrySize = ((HeaderEntry[]) table)[j].size;
					bytesToRecover -= entrySize;
					tableSize -= entrySize;
					--entryCount;
					++i;
					--j;
				}

				entries = (HeaderEntry[]) table;
				j = headIndex;
				// Survivors slide toward the end so the freed slots fall below headIndex.
				System.arraycopy(entries, j + 1, entries, j + 1 + i, entryCount);
				headIndex += i;
			}

			i = entryCount + 1;
			entries = (HeaderEntry[]) table;

			if (i > entries.length) {
				HeaderEntry[] doubled = new HeaderEntry[entries.length * 2];
				System.arraycopy(entries, 0, doubled, entries.length, entries.length);
				headIndex = ((HeaderEntry[]) table).length - 1;
				table = doubled;
			}

			j = headIndex--;
			((HeaderEntry[]) table)[j] = entry;
			++entryCount;
			tableSize += delta;
		}
	}

	public HpackEncoder(int entryCount, int headIndex) {
		this(Integer.MIN_VALUE, entryCount, headIndex);
	}

	/**
	 * An id of Integer.MIN_VALUE means no prefix, and a counter of Integer.MIN_VALUE marks that no
	 * id has been generated yet.
	 */
	public HpackEncoder(int id, int entryCount, int headIndex) {
		super();
		String prefix;
		if (id != Integer.MIN_VALUE) {
			prefix = id + "/";
		} else {
			prefix = "";
		}

		sink = prefix;
		this.entryCount = entryCount;
		this.headIndex = headIndex;
		tableSize = Integer.MIN_VALUE;
		table = "";
	}

	public HpackEncoder(Buffer out) {
		this.table = new HeaderEntry[8];
		this.headIndex = ((HeaderEntry[]) this.table).length - 1;
		this.sink = out;
	}

	public void ensureIdGenerated() {
		if (tableSize != Integer.MIN_VALUE) {
			return;
		}

		throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
	}

	/**
	 * Writes the length with a 7-bit prefix and a zero high bit, so the bytes go out as a literal
	 * rather than Huffman-coded.
	 */
	public void writeByteString(ByteString data) {
		// Always do literal strings.
		writeInteger(data.size(), 127, 0);
		((Buffer) sink).write(data);
	}

	/**
	 * Example: value 300, mask 127 and bits 0 write 0x7F, then 0xAD (the low seven bits of 173
	 * plus the continuation bit), then 0x01.
	 */
	public void writeInteger(int value, int prefixMask, int bits) {
		if (value < prefixMask) {
			((Buffer) sink).writeByte(bits | value);
			return;
		}

		((Buffer) sink).writeByte(bits | prefixMask);
		value -= prefixMask;
		while (value >= 0x80) {
			((Buffer) sink).writeByte(0x80 | value & 0x7F);
			value >>>= 7;
		}
		((Buffer) sink).writeByte(value);
	}
}
