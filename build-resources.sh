#!/bin/bash
# Called by the Maven build (generate-sources). Unpacks the AARs that Maven copied to
# target/aar, puts their classes on the class path (target/classes), and makes R and the
# resource apk from the app's resources and the AARs' with Debian's aapt.
set -e
cd "$(dirname "$0")"
out=target
rm -rf $out/aar-x $out/generated-sources/r
mkdir -p $out/aar-x $out/classes $out/generated-sources/r
res=()
packages=()
for aar in $out/aar/*.aar; do
	dir=$out/aar-x/$(basename "$aar" .aar)
	unzip -qo "$aar" -d "$dir"
	for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
		[ -f "$jar" ] && unzip -qo "$jar" -d $out/classes -x 'META-INF/*'
	done
	if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
		res+=(-S "$dir/res")
		packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1))
	fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay \
	-M src/main/AndroidManifest.xml \
	-I /usr/share/android-framework-res/framework-res.apk \
	-S src/main/res "${res[@]}" \
	--extra-packages "$extra" \
	-J $out/generated-sources/r \
	-F $out/resources.ap_
